package com.bralatix.module.School.ui;

final class MyPublishSwipeMenuItemListener implements edu.pelnevex.pulltorefreshswipemenulistview.library.a.c.a_2 {
  private MyPubslishActivity activity;

  MyPublishSwipeMenuItemListener(MyPubslishActivity activity) {
    this.activity = activity;
  }

  /**
   * The second argument is the menu item index: 0 edits and 1 deletes the course at the first
   * argument's position. Other values do nothing.
   */
  @Override
  public final void a(int i, int i2) {
    switch (i2) {
      case 0:
        MyPubslishActivity.editCourse(this.activity, i);
        return;
      case 1:
        MyPubslishActivity.deleteCourse(this.activity, i);
        return;
      default:
    }
  }
}
