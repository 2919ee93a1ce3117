/*
 * Routes debounced taps on the location button to the map fragment's shared onClick, which
 * dispatches on the clicked view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LocationClickListener2 extends DebouncingOnClickListener {
  private GameMapFragment fragment;

  LocationClickListener2(GameMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
