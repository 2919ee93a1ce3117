/*
 * Binder for GameMapActivity's nested mission view holder: it gives the holder, finder and source
 * to MissionViewHolderBinding and returns the Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameMapActivity$MissionAdapter$ViewHolder_ViewBinder implements ViewBinder<GameMapActivity.MissionAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, GameMapActivity.MissionAdapter.ViewHolder target, Object source) {
        return new MissionViewHolderBinding(target, finder, source);
    }
}
