/*
 * Relays any dismissal of the dialog it is attached to to AttackEngineActivity.submitResult, so
 * closing the dialog by any means submits the result.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

final class AttackEngineDismissListener implements DialogInterface.OnDismissListener {

    private AttackEngineActivity activity;

    AttackEngineDismissListener(AttackEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.submitResult();
    }
}
