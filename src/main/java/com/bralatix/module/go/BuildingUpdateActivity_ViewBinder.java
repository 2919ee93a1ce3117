/*
 * Butter Knife view binder for BuildingUpdateActivity: bind passes target, finder and source to
 * BuildingUpdateActivityBinding and returns it as the Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuildingUpdateActivity_ViewBinder implements ViewBinder<BuildingUpdateActivity> {
    @Override
    public final Unbinder bind(Finder finder, BuildingUpdateActivity target, Object source) {
        return new BuildingUpdateActivityBinding<>(target, finder, source);
    }
}
