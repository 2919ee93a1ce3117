/*
 * Hands debounced clicks on the energy submit button to the activity's onClick, passing the
 * clicked view unchanged.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EnergySubmitClickListener extends DebouncingOnClickListener {
  private GameHardBaseActivity activity;

  EnergySubmitClickListener(GameHardBaseActivity target) {
    activity = target;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
