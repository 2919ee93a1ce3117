/*
 * A dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    DialogDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
