/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
