/*
 * Dismisses the given AlertDialog on click, exactly as DialogCancelClickListener does.
 * showAutoRenewDialog attaches it to its message layout.
 */
package com.bralatix.module.go.view;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    private AlertDialog dialog;

    DialogDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
