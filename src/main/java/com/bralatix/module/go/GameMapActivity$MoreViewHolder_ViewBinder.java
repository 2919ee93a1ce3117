/*
 * Binder for the GameMapActivity MoreViewHolder: it gives the holder, finder and source to
 * MoreViewHolderBinding and returns the resulting Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameMapActivity$MoreViewHolder_ViewBinder implements ViewBinder<GameMapActivity.MoreViewHolder> {
    @Override
    public Unbinder bind(Finder finder, GameMapActivity.MoreViewHolder target, Object source) {
        return new MoreViewHolderBinding(target, finder, source);
    }
}
