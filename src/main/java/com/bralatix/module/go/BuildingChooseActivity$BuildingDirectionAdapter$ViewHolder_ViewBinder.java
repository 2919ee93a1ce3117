/*
 * Butter Knife view binder for the direction grid's ViewHolder: bind hands the holder, finder and
 * source to BuildingDirectionViewHolderBinding and returns that object as the Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuildingChooseActivity$BuildingDirectionAdapter$ViewHolder_ViewBinder implements ViewBinder<BuildingChooseActivity.BuildingDirectionAdapter.ViewHolder> {
    @Override
    public final Unbinder bind(Finder finder, BuildingChooseActivity.BuildingDirectionAdapter.ViewHolder target, Object source) {
        return new BuildingDirectionViewHolderBinding<>(target, finder, source);
    }
}
