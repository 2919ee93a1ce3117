/*
 * Sends debounced clicks on the key row to the map fragment's single onClick dispatcher, along
 * with the clicked view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class KeyClickListener extends DebouncingOnClickListener {
  private GameMapFragment fragment;

  KeyClickListener(GameMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
