/*
 * Passes debounced clicks on the earth row to the map fragment's shared onClick handler, with the
 * clicked view as its argument.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EarthClickListener extends DebouncingOnClickListener {
  private GameMapFragment fragment;

  EarthClickListener(GameMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
