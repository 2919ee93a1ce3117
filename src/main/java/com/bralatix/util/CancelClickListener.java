/*
 * Click handler that closes the YesNoDialog it was built with, without invoking any callback.
 */
package com.bralatix.util;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private YesNoDialog dialog;

    CancelClickListener(YesNoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
