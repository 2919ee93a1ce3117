/*
 * Forwards a cancel-button click to the owning YesNoDialog's onCancel callback; it does not
 * dismiss the dialog.
 */
package com.bralatix.util;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    private YesNoDialog dialog;

    NegativeClickListener(YesNoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onCancel();
        }
    }
}
