/*
 * Binder for the GameMapActivity ViewHolder: it gives the holder, finder and source to
 * GameMapMessageViewBinding and returns its Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameMapActivity$ViewHolder_ViewBinder implements ViewBinder<GameMapActivity.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, GameMapActivity.ViewHolder target, Object source) {
        return new GameMapMessageViewBinding(target, finder, source);
    }
}
