/*
 * Debounced handler for the land rank tab that passes the clicked view to
 * GameRankFragment.onClick, the same method the experience tab uses.
 */
package com.bralatix.module.go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GameRankLandClickListener extends DebouncingOnClickListener {
  private GameRankFragment fragment;

  GameRankLandClickListener(GameRankFragment _fragment) {
    super();
    fragment = _fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClick(view);
  }
}
