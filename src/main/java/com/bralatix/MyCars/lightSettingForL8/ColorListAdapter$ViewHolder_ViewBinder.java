/*
 * ButterKnife view binder for ColorListAdapter.ViewHolder. bind passes the target holder, the
 * finder and the source to a ColorViewHolderBinding and returns that as the Unbinder.
 */
package com.bralatix.MyCars.lightSettingForL8;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ColorListAdapter$ViewHolder_ViewBinder implements ViewBinder<ColorListAdapter.ViewHolder> {
    @Override
    public final Unbinder bind(Finder finder, ColorListAdapter.ViewHolder target, Object source) {
        return new ColorViewHolderBinding<>(target, finder, source);
    }
}
