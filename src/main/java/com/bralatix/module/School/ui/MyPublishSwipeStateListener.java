/*
 * Receives swipe start and end events for list rows and ignores both.
 */
package com.bralatix.module.School.ui;

final class MyPublishSwipeStateListener implements edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnSwipeListener {

  @Override
  public final void onSwipeStart(int position) {
  }

  @Override
  public final void onSwipeEnd(int position) {
  }
}
