/*
 * Dismisses the given AlertDialog when its view is clicked.
 * SkillMessageDialogs.showGameMessageDialog attaches it to the message layout.
 */
package com.bralatix.module.go.view;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
    private AlertDialog dialog;

    DialogCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
