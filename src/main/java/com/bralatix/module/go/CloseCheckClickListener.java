/*
 * Relays debounced clicks on the view bound to tv_game_map_close_check to GameMapActivity.onClick,
 * passing that view along.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CloseCheckClickListener extends DebouncingOnClickListener {
  private GameMapActivity activity;

  CloseCheckClickListener(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
