/*
 * Implements ButterKnife's ViewBinder for GameHardBaseFixOldDialog.ViewHolder; bind() does no
 * lookup itself and returns a new GameHardBaseFixOldDialogUnbinder built from the target, finder
 * and source it receives.
 */
package com.bralatix.module.go.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unused")
public final class GameHardBaseFixOldDialog$ViewHolder_ViewBinder
        implements ViewBinder<GameHardBaseFixOldDialog.ViewHolder> {

    @Override
    public Unbinder bind(
            Finder finder,
            final GameHardBaseFixOldDialog.ViewHolder target,
            Object source) {
        return new GameHardBaseFixOldDialogUnbinder<>(target, finder, source);
    }
}
