/*
 * Debounced click handler for the add-picture button that forwards the clicked view to
 * PublishActivity's shared onClick.
 */
package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PublishAddPictureClickListener extends DebouncingOnClickListener {
  private PublishActivity activity;
  PublishAddPictureClickListener(PublishActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onClick(view);
  }

}
