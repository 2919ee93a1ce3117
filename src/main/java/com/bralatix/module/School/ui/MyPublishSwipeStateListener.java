package com.bralatix.module.School.ui;

/**
 * Swipe start and end events are deliberately ignored.
 */
final class MyPublishSwipeStateListener implements edu.pelnevex.pulltorefreshswipemenulistview.library.a.c.c_2 {

  @Override
  public final void a(int i) {
  }

  @Override
  public final void b(int i) {
  }
}
