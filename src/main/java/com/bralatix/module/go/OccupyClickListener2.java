/*
 * Forwards debounced clicks on the occupy button to the map fragment's shared onClick, which
 * branches on the clicked view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OccupyClickListener2 extends DebouncingOnClickListener {
  private GameMapFragment fragment;

  OccupyClickListener2(GameMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
