/*
 * A plain click listener with no debouncing: it ignores which view was clicked and calls
 * CarMapFragment.onGoToCurrentLocation.
 */
package com.bralatix.module.NewCars;

import android.view.View;

final class CarMapClickListener implements View.OnClickListener {
  private CarMapFragment fragment;

  CarMapClickListener(CarMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {

    fragment.onGoToCurrentLocation();
  }
}
