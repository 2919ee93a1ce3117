/*
 * Closes the list activity's shared save dialog without renaming anything, reaching the dialog
 * through the listener that opened it.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    private ShowInputDialogListener parent;
    CancelDialogListener(ShowInputDialogListener parent) {
        this.parent = parent;
    }


    @Override
    public final void onClick(final View view) {
        parent.adapter.activity.saveDialog.dismiss();
    }
}
