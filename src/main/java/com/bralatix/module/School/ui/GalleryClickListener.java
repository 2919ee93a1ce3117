/*
 * Forwards debounced clicks on the gallery image (R.id.iv_gallery) to
 * SchoolEditOldActivity.onViewClicked, passing the clicked view through unchanged.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GalleryClickListener extends DebouncingOnClickListener {
  private SchoolEditOldActivity activity;

  GalleryClickListener(SchoolEditOldActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
