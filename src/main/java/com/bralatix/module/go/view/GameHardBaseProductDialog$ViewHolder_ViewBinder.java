/*
 * Implements ButterKnife's ViewBinder for GameHardBaseProductDialog.ViewHolder; bind() only passes
 * its target, finder and source to a new GameHardBaseProductDialogUnbinder and returns that object
 * as the Unbinder.
 */
package com.bralatix.module.go.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unused")
public final class GameHardBaseProductDialog$ViewHolder_ViewBinder
        implements ViewBinder<GameHardBaseProductDialog.ViewHolder> {

    @Override
    public Unbinder bind(
            Finder finder,
            final GameHardBaseProductDialog.ViewHolder target,
            Object source) {
        return new GameHardBaseProductDialogUnbinder<>(target, finder, source);
    }
}
