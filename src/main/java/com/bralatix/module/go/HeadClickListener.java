/*
 * Sends debounced clicks on the head image to GameMapActivity.onClick with the clicked view;
 * GameMapActivityBinding wires it up.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HeadClickListener extends DebouncingOnClickListener {
  private GameMapActivity activity;

  HeadClickListener(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
