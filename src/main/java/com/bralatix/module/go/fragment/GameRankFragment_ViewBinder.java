package com.bralatix.module.go.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands the fragment's view binding to GameRankFragmentBinding.
 */
public final class GameRankFragment_ViewBinder implements ViewBinder<GameRankFragment> {
  @Override
  public Unbinder bind(Finder finder, GameRankFragment target, Object source) {
    return new GameRankFragmentBinding<>(target, finder, source);
  }
}
