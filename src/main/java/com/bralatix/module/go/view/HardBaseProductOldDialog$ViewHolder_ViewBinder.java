/*
 * Implements ButterKnife's ViewBinder for the standalone HardBaseProductOldDialog$ViewHolder
 * class; bind() hands its target, finder and source to a new HardBaseProductDialogBinder and
 * returns it as the Unbinder.
 */
package com.bralatix.module.go.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unused")
public final class HardBaseProductOldDialog$ViewHolder_ViewBinder
        implements ViewBinder<HardBaseProductOldDialog$ViewHolder> {

    @Override
    public Unbinder bind(
            Finder finder,
            final HardBaseProductOldDialog$ViewHolder target,
            Object source) {
        return new HardBaseProductDialogBinder<>(target, finder, source);
    }
}
