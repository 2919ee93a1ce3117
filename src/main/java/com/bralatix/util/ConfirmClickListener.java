/*
 * Forwards a confirm-button click to the owning YesNoDialog's onConfirm callback. Nothing happens
 * when no callback is set, and the dialog is not dismissed here.
 */
package com.bralatix.util;

import android.view.View;

/**
 * The {@link View.OnClickListener} implementation for the confirm button.
 */
final class ConfirmClickListener implements View.OnClickListener {
    private YesNoDialog dialog;

    ConfirmClickListener(YesNoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm();
        }
    }
}
