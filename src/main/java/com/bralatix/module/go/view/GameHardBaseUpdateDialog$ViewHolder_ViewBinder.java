/*
 * Implements ButterKnife's ViewBinder for GameHardBaseUpdateDialog.ViewHolder; bind() only passes
 * its target, finder and source to a new GameHardBaseUpdateDialogUnbinder and returns that object
 * as the Unbinder.
 */
package com.bralatix.module.go.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unused")
public final class GameHardBaseUpdateDialog$ViewHolder_ViewBinder
        implements ViewBinder<GameHardBaseUpdateDialog.ViewHolder> {

    @Override
    public Unbinder bind(
            Finder finder,
            final GameHardBaseUpdateDialog.ViewHolder target,
            Object source) {
        return new GameHardBaseUpdateDialogUnbinder<>(target, finder, source);
    }
}
