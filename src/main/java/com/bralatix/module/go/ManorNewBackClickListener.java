/*
 * Debouncing click listener that forwards accepted clicks on the back view to
 * GameManorNewActivity.onClick with that view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ManorNewBackClickListener extends DebouncingOnClickListener {
  private GameManorNewActivity activity;

  ManorNewBackClickListener(GameManorNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onClick(view);
  }
}
