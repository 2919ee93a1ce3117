/*
 * When the popup closes, hides mVMatchParent and puts scrollDownDrawable back at the right of
 * mTvSchoolSort.
 */
package com.bralatix.module.School.ui;

import android.view.View;
import android.widget.PopupWindow;

final class MyPublishPopupDismissListener implements PopupWindow.OnDismissListener {
  private MyPubslishActivity activity;

  MyPublishPopupDismissListener(MyPubslishActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss() {
    this.activity.mVMatchParent.setVisibility(View.GONE);
    // setCompoundDrawables does not size the drawable, so scrollDownDrawable needs its bounds set
    // beforehand.
    this.activity.mTvSchoolSort.setCompoundDrawables(null, null, this.activity.scrollDownDrawable, null);
  }
}
