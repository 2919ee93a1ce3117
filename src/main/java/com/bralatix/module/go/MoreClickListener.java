/*
 * Relays each debounced click on the more button to GameMapActivity.onClick, passing the clicked
 * view to that shared handler.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MoreClickListener extends DebouncingOnClickListener {
  private GameMapActivity activity;

  MoreClickListener(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
