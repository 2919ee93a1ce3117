/*
 * Applies the tag filter: closes the popup, stores ByteUtils.getSelectedTagIds() as the fragment's
 * courseTagIds, and reloads courses by calling loadCourses(0).
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.ByteUtils;

import android.view.View;
import android.widget.PopupWindow;


final class PopupFilterClickListener implements View.OnClickListener {

  private SchoolFragment fragment;
  private PopupWindow popupWindow;

  PopupFilterClickListener(SchoolFragment fragment, PopupWindow popupWindow) {
    this.fragment = fragment;
    this.popupWindow = popupWindow;
  }

  @Override
  public final void onClick(View v) {
    popupWindow.dismiss();
    fragment.courseTagIds = ByteUtils.getSelectedTagIds();
    fragment.loadCourses(0);
  }
}
