/*
 * Binder factory for GameMapActivity: it gives the target, finder and source to
 * GameMapActivityBinding and returns its Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameMapActivity_ViewBinder implements ViewBinder<GameMapActivity> {
    @Override
    public Unbinder bind(Finder finder, GameMapActivity target, Object source) {
        return new GameMapActivityBinding(target, finder, source);
    }
}
