/*
 * Butter Knife view binder for BuildingChooseActivity: bind passes target, finder and source to
 * BuildingChooseActivityBinding and returns it as the Unbinder.
 */
package com.bralatix.module.go;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuildingChooseActivity_ViewBinder implements ViewBinder<BuildingChooseActivity> {
    @Override
    public final Unbinder bind(Finder finder, BuildingChooseActivity target, Object source) {
        return new BuildingChooseActivityBinding<>(target, finder, source);
    }
}
