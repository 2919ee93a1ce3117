/*
 * Binder for the GameMapActivity rank-list adapter's view holder: it gives the holder, finder and
 * source to RankListItemViewHolderBinding and returns the Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameMapActivity$RankListAdapterViewHolder_ViewBinder implements ViewBinder<GameMapActivity.RankListAdapterViewHolder> {
    @Override
    public Unbinder bind(Finder finder, GameMapActivity.RankListAdapterViewHolder target, Object source) {
        return new RankListItemViewHolderBinding(target, finder, source);
    }
}
