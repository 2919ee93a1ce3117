package com.bralatix.module.School.ui;

final class MyPublishSwipeMenuItemListener implements edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener {
  private MyPubslishActivity activity;

  MyPublishSwipeMenuItemListener(MyPubslishActivity activity) {
    this.activity = activity;
  }

  /**
   * index is the menu item index: 0 edits and 1 deletes the course at position. Other values do
   * nothing.
   */
  @Override
  public final void onMenuItemClick(int position, edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu menu, int index) {
    switch (index) {
      case 0:
        MyPubslishActivity.openCourseEditor(this.activity, position);
        return;
      case 1:
        MyPubslishActivity.deleteCourse(this.activity, position);
        return;
      default:
    }
  }
}
