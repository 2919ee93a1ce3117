/*
 * Binder for the GameMapActivity RankListViewHolder: it gives the holder, finder and source to
 * RankListViewHolderBinding and returns that Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameMapActivity$RankListViewHolder_ViewBinder implements ViewBinder<GameMapActivity.RankListViewHolder> {
    @Override
    public Unbinder bind(Finder finder, GameMapActivity.RankListViewHolder target, Object source) {
        return new RankListViewHolderBinding(target, finder, source);
    }
}
