package com.bralatix.module.go.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands the rank row's view binding to RankListViewHolderUnbinder.
 */
public final class GameRankFragment$RankListAdapter$ViewHolder_ViewBinder implements ViewBinder<GameRankFragment.RankListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GameRankFragment.RankListAdapter.ViewHolder target, Object source) {
    return new RankListViewHolderUnbinder<>(target, finder, source);
  }
}
