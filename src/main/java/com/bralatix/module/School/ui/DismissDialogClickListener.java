/*
 * Closes the dialog given at construction each time the view this listener is attached to is
 * clicked, and does nothing else.
 */
package com.bralatix.module.School.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * 点击取消按钮
 */
final class DismissDialogClickListener implements View.OnClickListener {

    private AlertDialog dialog;

    DismissDialogClickListener(AlertDialog customConfirmDialog) {
        this.dialog = customConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
