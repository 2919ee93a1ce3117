/*
 * Relays debounced clicks on the metal row to the map fragment's shared onClick, passing the
 * clicked view through.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MetalClickListener extends DebouncingOnClickListener {
  private GameMapFragment fragment;

  MetalClickListener(GameMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
