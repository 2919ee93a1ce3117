/*
 * Hands debounced clicks on the fire row to the map fragment's common onClick, which receives the
 * clicked view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FireClickListener extends DebouncingOnClickListener {
  private GameMapFragment fragment;

  FireClickListener(GameMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
