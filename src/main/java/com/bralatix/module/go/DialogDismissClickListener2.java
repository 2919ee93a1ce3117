/*
 * Click listener that dismisses the alert dialog it was built with; the goods message dialog
 * attaches it to its outer layout, so tapping there closes the dialog.
 */
package com.bralatix.module.go;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class DialogDismissClickListener2 implements View.OnClickListener {
    private AlertDialog dialog;

    DialogDismissClickListener2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
