package com.bralatix.module.go.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands the fragment's view binding to GameDescriptionFragmentUnbinder.
 */
public final class GameDescriptionFragment_ViewBinder implements ViewBinder<GameDescriptionFragment> {
  @Override
  public Unbinder bind(Finder finder, GameDescriptionFragment target, Object source) {
    return new GameDescriptionFragmentUnbinder<>(target, finder, source);
  }
}
