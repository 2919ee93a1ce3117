/*
 * Dismisses the C2 activity's result dialog on a tap of its confirm text, reaching the activity
 * through the owning handler.
 */
package com.bralatix.module.Cars;

import android.view.View;

final class CheckForC2DialogDismissListener implements View.OnClickListener {

    private CheckForC2Handler handler;

    CheckForC2DialogDismissListener(CheckForC2Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.confirmDialog.dismiss();
    }
}
