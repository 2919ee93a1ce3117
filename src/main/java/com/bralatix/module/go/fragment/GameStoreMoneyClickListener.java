/*
 * Debounced click handler for the store money row; it ignores the clicked view and calls
 * GameStoreFragment.onClick with no arguments.
 */
package com.bralatix.module.go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GameStoreMoneyClickListener extends DebouncingOnClickListener {
  private GameStoreFragment fragment;

  GameStoreMoneyClickListener(GameStoreFragment _fragment) {
    super();
    fragment = _fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClick();
  }
}
