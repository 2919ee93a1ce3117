package com.bralatix.module.School.ui;

final class MyPublishSwipeMenuItemListener implements edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener {
  private MyPubslishActivity activity;

  MyPublishSwipeMenuItemListener(MyPubslishActivity activity) {
    this.activity = activity;
  }

  /**
   * The second argument is the menu item index: 0 edits and 1 deletes the course at the first
   * argument's position. Other values do nothing.
   */
  @Override
  public final void onMenuItemClick(int i, edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu menu, int i2) {
    switch (i2) {
      case 0:
        MyPubslishActivity.openCourseEditor(this.activity, i);
        return;
      case 1:
        MyPubslishActivity.deleteCourse(this.activity, i);
        return;
      default:
    }
  }
}
