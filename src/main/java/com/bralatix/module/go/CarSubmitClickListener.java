/*
 * Relays debounced clicks on the car submit button to the activity's onClick, which gets the
 * clicked view unchanged.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CarSubmitClickListener extends DebouncingOnClickListener {
  private GameHardBaseActivity activity;

  CarSubmitClickListener(GameHardBaseActivity target) {
    activity = target;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
