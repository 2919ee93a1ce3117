/*
 * Closes the C activity's result dialog when the confirm text is tapped, using the activity held
 * by the handler.
 */
package com.bralatix.module.Cars;

import android.view.View;

final class CheckForCDialogDismissListener implements View.OnClickListener {

    private CheckForCHandler handler;

    CheckForCDialogDismissListener(CheckForCHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.confirmDialog.dismiss();
    }
}
