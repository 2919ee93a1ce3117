/*
 * Forwards a tap to the upgrade dialog listener's onConfirm, doing nothing when no listener is
 * set.
 */
package com.bralatix.module.go.view;

import android.view.View;

class UpgradeClickListener implements View.OnClickListener {
    private UpgradeLandBuildingDialog dialog;

    UpgradeClickListener(UpgradeLandBuildingDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onConfirm();
    }
}
