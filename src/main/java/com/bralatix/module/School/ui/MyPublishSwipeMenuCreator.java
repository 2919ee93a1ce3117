/*
 * Builds the two-item swipe menu for each row of MyPubslishActivity's list: an edit item on grey
 * and a delete item on red. Both items are 75 dp wide and have white titles of size 18.
 */
package com.bralatix.module.School.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

final class MyPublishSwipeMenuCreator implements edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator {
  private MyPubslishActivity activity;

  MyPublishSwipeMenuCreator(MyPubslishActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void create(edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu swipeMenu) {
    edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem editItem = new edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem(this.activity);
    editItem.setBackground(new ColorDrawable(Color.rgb(199, 199, 205)));
    editItem.setWidth(DisplayUtil.dpToPx(75.0f));
    editItem.setTitle(R.string.edit);
    editItem.setTitleSize(18);
    editItem.setTitleColor(Color.rgb(255, 255, 255));
    // The order in which items are added sets the index passed to MyPublishSwipeMenuItemListener:
    // edit is 0 and delete is 1. Swapping the two blocks therefore swaps the actions the items
    // trigger.
    swipeMenu.addMenuItem(editItem);
    edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem deleteItem = new edu.pelnevex.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem(this.activity);
    deleteItem.setBackground(new ColorDrawable(Color.rgb(254, 2, 2)));
    deleteItem.setWidth(DisplayUtil.dpToPx(75.0f));
    deleteItem.setTitleSize(18);
    deleteItem.setTitle(R.string.delete);
    deleteItem.setTitleColor(Color.rgb(255, 255, 255));
    swipeMenu.addMenuItem(deleteItem);
  }
}
