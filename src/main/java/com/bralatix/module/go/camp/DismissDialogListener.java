/*
 * Closes the dialog for whatever button index it is attached to.
 */
package com.bralatix.module.go.camp;

import android.content.DialogInterface;

/**
 * 取消对话框监听
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
