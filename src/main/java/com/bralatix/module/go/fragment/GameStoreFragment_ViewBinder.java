package com.bralatix.module.go.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands the fragment's view binding to GameStoreFragmentBinding.
 */
public final class GameStoreFragment_ViewBinder implements ViewBinder<GameStoreFragment> {
  @Override
  public Unbinder bind(Finder finder, GameStoreFragment target, Object source) {
    return new GameStoreFragmentBinding<>(target, finder, source);
  }
}
