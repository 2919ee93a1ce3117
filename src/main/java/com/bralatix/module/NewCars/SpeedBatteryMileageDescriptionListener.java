/*
 * Attached to the mileage description view by SpeedBatteryFragmentBinding. Debounced clicks go
 * with their view to the fragment's onViewClicked, the same handler the battery bar uses.
 */
package com.bralatix.module.NewCars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SpeedBatteryMileageDescriptionListener extends DebouncingOnClickListener {
  private SpeedBatteryFragment fragment;

  SpeedBatteryMileageDescriptionListener(SpeedBatteryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
