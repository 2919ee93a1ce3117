/*
 * Closes the phone dialog of ForgetPasswordActivity when the view it is attached to is clicked.
 */
package com.bralatix.login;

import android.view.View;

final class ForgetPasswordDismissListener implements View.OnClickListener {
    private ForgetPasswordActivity activity;

    ForgetPasswordDismissListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.phoneDialog.dismiss();
    }
}
