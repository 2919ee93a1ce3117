/*
 * Attached to the battery progress bar by SpeedBatteryFragmentBinding. Butter Knife debounces its
 * clicks and forwards each accepted one, with its view, to the fragment's onViewClicked.
 */
package com.bralatix.module.NewCars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SpeedBatteryBatteryListener extends DebouncingOnClickListener {
  private SpeedBatteryFragment fragment;

  SpeedBatteryBatteryListener(SpeedBatteryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
