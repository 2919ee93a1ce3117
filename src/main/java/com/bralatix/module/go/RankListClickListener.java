/*
 * Hands debounced clicks on the rank list layout to GameMapActivity.onClick, passing along the
 * view that was clicked.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RankListClickListener extends DebouncingOnClickListener {
  private GameMapActivity activity;

  RankListClickListener(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
