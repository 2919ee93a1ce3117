/*
 * Cancel handler for the password-reset question. It closes the CarFragment's firmware dialog,
 * which ResetPasswordClickListener reuses to ask that question.
 */
package com.bralatix.module.Cars;

import android.view.View;

final class ResetCancelClickListener implements View.OnClickListener {
    private ResetPasswordClickListener clickListener;

    ResetCancelClickListener(ResetPasswordClickListener resetPasswordClickListener) {
        this.clickListener = resetPasswordClickListener;
    }

    @Override
    public final void onClick(View v) {
        this.clickListener.fragment.firmwareDialog.dismiss();
    }
}
