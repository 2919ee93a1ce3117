/*
 * Forwards debounced clicks on the crystal row to the map fragment's shared onClick, which tells
 * targets apart by the clicked view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CrystalClickListener extends DebouncingOnClickListener {
  private GameMapFragment fragment;

  CrystalClickListener(GameMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
