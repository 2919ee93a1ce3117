/*
 * Relays debounced clicks on the water row to the map fragment's shared onClick, along with the
 * clicked view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WaterClickListener extends DebouncingOnClickListener {
  private GameMapFragment fragment;

  WaterClickListener(GameMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
