/*
 * Forwards clicks to the speed-battery fragment's onViewClicked. The ButterKnife base class drops
 * further clicks until its posted re-enable runs.
 */
package com.bralatix.module.NewCars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SpeedBatteryClickListener extends DebouncingOnClickListener {
  private SpeedBatteryFragment fragment;

  SpeedBatteryClickListener(SpeedBatteryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
