/*
 * Relays each click that the ButterKnife debouncing base class lets through to
 * CarPowerFragment.onViewClicked, passing the clicked view unchanged.
 */
package com.bralatix.module.NewCars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CarPowerClickListener extends DebouncingOnClickListener {
  private CarPowerFragment fragment;

  CarPowerClickListener(CarPowerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
