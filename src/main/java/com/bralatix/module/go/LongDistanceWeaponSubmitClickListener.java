/*
 * Sends debounced clicks on the long-distance weapon submit button to the activity's onClick, with
 * the clicked view unchanged.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LongDistanceWeaponSubmitClickListener extends DebouncingOnClickListener {
  private GameHardBaseActivity activity;

  LongDistanceWeaponSubmitClickListener(GameHardBaseActivity target) {
    activity = target;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
