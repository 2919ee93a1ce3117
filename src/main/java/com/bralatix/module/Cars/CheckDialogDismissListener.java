/*
 * Closes the confirm dialog of the CheckForD1Activity reached through the handler.
 * CheckForD1Handler sets it on the dialog's confirm button.
 */
package com.bralatix.module.Cars;

import android.view.View;

final class CheckDialogDismissListener implements View.OnClickListener {
    private CheckForD1Handler handler;

    CheckDialogDismissListener(CheckForD1Handler checkForD1Handler) {
        this.handler = checkForD1Handler;
    }

    @Override
    public final void onClick(View v) {
        this.handler.activity.confirmDialog.dismiss();
    }
}
