package com.bralatix.module.go.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for the building upgrade dialog's ViewHolder.
 */
public final class UpgradeLandBuildingDialog$ViewHolder_ViewBinder
        implements ViewBinder<UpgradeLandBuildingDialog.ViewHolder> {

    @Override
    public Unbinder bind(Finder finder, UpgradeLandBuildingDialog.ViewHolder target, Object source) {
        return new UpgradeViewHolderUnbinder<>(target, finder, source);
    }
}
