package com.bralatix.module.go.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands the store row's view binding to GameStoreViewHolderBinding.
 */
public final class GameStoreFragment$StoreRecycleAdapter$ViewHolder_ViewBinder implements ViewBinder<GameStoreFragment.StoreRecycleAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GameStoreFragment.StoreRecycleAdapter.ViewHolder target, Object source) {
    return new GameStoreViewHolderBinding<>(target, finder, source);
  }
}
