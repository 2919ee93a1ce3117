package com.bralatix.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Confirm button of the phone dialog: closes the dialog and opens the dialer with the service number.
 */
final class CallClickListener implements View.OnClickListener {
    private ForgetPasswordActivity activity;

    CallClickListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.phoneDialog.dismiss();
        this.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-1000-12")));
    }
}
