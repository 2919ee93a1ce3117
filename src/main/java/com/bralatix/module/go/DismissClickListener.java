/*
 * Closes the dialog whose button was clicked, whatever the which value, with no other effect.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
