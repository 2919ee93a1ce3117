/*
 * Confirm handler for the login dialog: dismisses the checker's dialog, opens LoginActivity and
 * applies a slide-from-bottom transition.
 */
package com.bralatix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralatix.ble.R;
import com.bralatix.login.LoginActivity;

final class LoginDialogClickListener implements View.OnClickListener {
    private LoginChecker loginChecker;
    private Context context;

    LoginDialogClickListener(LoginChecker loginChecker, Context context) {
        this.loginChecker = loginChecker;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        loginChecker.loginDialog.dismiss();
        Intent myIntent = new Intent(context, LoginActivity.class);
        // context must be an Activity, because it is cast for overridePendingTransition.
        context.startActivity(myIntent);
        ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
    }
}
