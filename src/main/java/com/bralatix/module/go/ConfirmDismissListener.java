/*
 * Dialog button listener that only closes the dialog, whichever button was pressed.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
