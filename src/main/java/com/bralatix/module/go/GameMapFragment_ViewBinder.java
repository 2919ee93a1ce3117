/*
 * Binder factory for GameMapFragment: it gives the target, finder and source to
 * GameMapFragmentBinding and returns its Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameMapFragment_ViewBinder implements ViewBinder<GameMapFragment> {
    @Override
    public Unbinder bind(Finder finder, GameMapFragment target, Object source) {
        return new GameMapFragmentBinding(target, finder, source);
    }
}
