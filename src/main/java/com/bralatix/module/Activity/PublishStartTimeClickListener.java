/*
 * Debounced click handler for the start-time row that forwards the clicked view to
 * PublishActivity's shared onClick.
 */
package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PublishStartTimeClickListener extends DebouncingOnClickListener {
  private PublishActivity activity;
  PublishStartTimeClickListener(PublishActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onClick(view);
  }

}
