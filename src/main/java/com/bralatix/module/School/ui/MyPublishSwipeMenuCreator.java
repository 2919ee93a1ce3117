package com.bralatix.module.School.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

final class MyPublishSwipeMenuCreator implements edu.pelnevex.pulltorefreshswipemenulistview.library.a.c.d_2 {
  private MyPubslishActivity activity;

  MyPublishSwipeMenuCreator(MyPubslishActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(edu.pelnevex.pulltorefreshswipemenulistview.library.a.b.a_2 swipeMenu) {
    // Builds two 75 dp swipe items with white text: edit on a gray background, then delete on a
    // red one. Their order gives the indexes 0 and 1 used by the menu item listener.
    edu.pelnevex.pulltorefreshswipemenulistview.library.a.b.b_2 editItem = new edu.pelnevex.pulltorefreshswipemenulistview.library.a.b.b_2(this.activity);
    editItem.a(new ColorDrawable(Color.rgb(199, 199, 205)));
    editItem.c(DisplayUtil.dpToPx(75.0f));
    editItem.b(R.string.edit);
    editItem.c();
    editItem.a(Color.rgb(255, 255, 255));
    swipeMenu.a(editItem);
    edu.pelnevex.pulltorefreshswipemenulistview.library.a.b.b_2 deleteItem = new edu.pelnevex.pulltorefreshswipemenulistview.library.a.b.b_2(this.activity);
    deleteItem.a(new ColorDrawable(Color.rgb(254, 2, 2)));
    deleteItem.c(DisplayUtil.dpToPx(75.0f));
    deleteItem.c();
    deleteItem.b(R.string.delete);
    deleteItem.a(Color.rgb(255, 255, 255));
    swipeMenu.a(deleteItem);
  }
}
