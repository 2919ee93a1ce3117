/*
 * Implements ButterKnife's ViewBinder for HardBaseProductDialog.ViewHolder; bind() only passes its
 * target, finder and source to a new HardBaseProductDialogUnbinder and returns it.
 */
package com.bralatix.module.go.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unused")
public final class HardBaseProductDialog$ViewHolder_ViewBinder
        implements ViewBinder<HardBaseProductDialog.ViewHolder> {

    @Override
    public Unbinder bind(
            Finder finder,
            final HardBaseProductDialog.ViewHolder target,
            Object source) {
        return new HardBaseProductDialogUnbinder<>(target, finder, source);
    }
}
