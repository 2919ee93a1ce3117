/*
 * Closes the fragment's firmwareDialog when the reset prompt is cancelled, reaching it through the
 * ResetPasswordListener that opened the prompt.
 */
package com.bralatix.module.Cars;

import android.view.View;

final class ResetCancelListener implements View.OnClickListener {
    private ResetPasswordListener resetListener;

    ResetCancelListener(ResetPasswordListener resetListener) {
        this.resetListener = resetListener;
    }

    @Override
    public void onClick(View v) {
        resetListener.fragment.firmwareDialog.dismiss();
    }
}
