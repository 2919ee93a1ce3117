/*
 * Passes debounced clicks on the weapon submit button to the activity's onClick, with the clicked
 * view unchanged.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WeaponSubmitClickListener extends DebouncingOnClickListener {
  private GameHardBaseActivity activity;

  WeaponSubmitClickListener(GameHardBaseActivity target) {
    activity = target;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
