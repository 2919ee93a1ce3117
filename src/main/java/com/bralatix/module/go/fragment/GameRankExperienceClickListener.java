/*
 * Debounced click handler that forwards the clicked view to GameRankFragment.onClick;
 * GameRankFragmentBinding attaches it to the experience rank tab view.
 */
package com.bralatix.module.go.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GameRankExperienceClickListener extends DebouncingOnClickListener {
  private GameRankFragment fragment;

  GameRankExperienceClickListener(GameRankFragment _fragment) {
    super();
    fragment = _fragment;
  }

  @Override public final void doClick(View view) {
    fragment.onClick(view);
  }
}
