/*
 * Clears the tag filter: calls ByteUtils.clearSelectedTags, empties courseTagIds and redraws both
 * tag adapters. Unlike the apply listener, it does not reload courses.
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.ByteUtils;

import android.view.View;


final class ResetFilterClickListener implements View.OnClickListener {

  private SchoolFragment fragment;

  ResetFilterClickListener(SchoolFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    ByteUtils.clearSelectedTags();
    fragment.courseTagIds = "";
    fragment.tagClassAdapter.refreshSelection();
    fragment.cartypeTagAdapter.refreshSelection();
  }
}
