/*
 * Forwards debounced taps on the mission button to the map fragment's shared onClick, which picks
 * the action from the clicked view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MissionClickListener extends DebouncingOnClickListener {
  private GameMapFragment fragment;

  MissionClickListener(GameMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
