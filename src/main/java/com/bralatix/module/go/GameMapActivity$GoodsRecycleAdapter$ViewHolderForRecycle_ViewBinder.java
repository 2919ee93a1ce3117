/*
 * Binder for GameMapActivity's nested goods recycler view holder: it hands the holder, finder and
 * source to GoodsViewHolderBinding and returns that Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameMapActivity$GoodsRecycleAdapter$ViewHolderForRecycle_ViewBinder implements ViewBinder<GameMapActivity.GoodsRecycleAdapter.ViewHolderForRecycle> {
    @Override
    public Unbinder bind(Finder finder, GameMapActivity.GoodsRecycleAdapter.ViewHolderForRecycle target, Object source) {
        return new GoodsViewHolderBinding(target, finder, source);
    }
}
