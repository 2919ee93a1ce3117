/*
 * Passes debounced clicks on the scan button to the map fragment's single onClick dispatcher, with
 * the view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ScanClickListener extends DebouncingOnClickListener {
  private GameMapFragment fragment;

  ScanClickListener(GameMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
