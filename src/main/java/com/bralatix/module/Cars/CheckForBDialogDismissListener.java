/*
 * Closes the B check activity's result dialog when its confirm text is tapped, reaching the
 * activity through the handler that installed this listener.
 */
package com.bralatix.module.Cars;

import android.view.View;

final class CheckForBDialogDismissListener implements View.OnClickListener {

    private CheckForBHandler handler;

    CheckForBDialogDismissListener(CheckForBHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.confirmDialog.dismiss();
    }
}
