/*
 * Confirm listener for the base upgrade dialog. Whichever button it is attached to, it starts the
 * upgrade of the level held in bean on the activity.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

import com.bralatix.JavaBean.game.GameGetUpgradeLand;

final class BaseUpdateConfirmListener implements DialogInterface.OnClickListener {

    private BaseUpdateActivity activity;
    private GameGetUpgradeLand.DataBean bean;

    BaseUpdateConfirmListener(BaseUpdateActivity activity, GameGetUpgradeLand.DataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.upgradeAttribute(bean);
    }
}
