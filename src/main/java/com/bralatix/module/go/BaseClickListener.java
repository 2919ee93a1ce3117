/*
 * Forwards each debounced click on the base button to GameMapActivity.onClick with the clicked
 * view; GameMapActivityBinding attaches this listener.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BaseClickListener extends DebouncingOnClickListener {
  private GameMapActivity activity;

  BaseClickListener(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
