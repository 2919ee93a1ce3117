/*
 * Delivers debounced taps on the people button to the map fragment's common onClick, passing the
 * clicked view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PeopleClickListener extends DebouncingOnClickListener {
  private GameMapFragment fragment;

  PeopleClickListener(GameMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
