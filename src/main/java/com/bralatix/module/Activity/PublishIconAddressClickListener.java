/*
 * Debounced click handler for the address icon that forwards the clicked view to PublishActivity's
 * shared onClick.
 */
package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PublishIconAddressClickListener extends DebouncingOnClickListener {
  private PublishActivity activity;
  PublishIconAddressClickListener(PublishActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onClick(view);
  }

}
