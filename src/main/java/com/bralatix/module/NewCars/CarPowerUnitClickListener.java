/*
 * Hands each click that passes the ButterKnife debouncing base class to
 * CarPowerFragment.onViewClicked, with the clicked view as it arrived.
 */
package com.bralatix.module.NewCars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CarPowerUnitClickListener extends DebouncingOnClickListener {
  private CarPowerFragment fragment;

  CarPowerUnitClickListener(CarPowerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
