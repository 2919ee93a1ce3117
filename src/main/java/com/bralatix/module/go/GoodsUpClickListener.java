/*
 * Passes each debounced click on the goods-up image to GameMapActivity.onClick together with the
 * clicked view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GoodsUpClickListener extends DebouncingOnClickListener {
  private GameMapActivity activity;

  GoodsUpClickListener(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
