/*
 * Passes a click on to the dialog's listener through onGetLand, and does nothing when no listener
 * is set. The dialog itself is not dismissed here.
 */
package com.bralatix.module.go.view;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private InformationDialog dialog;

    CloseClickListener(InformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onGetLand();
        }
    }
}
