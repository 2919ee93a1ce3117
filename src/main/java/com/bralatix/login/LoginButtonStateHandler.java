/*
 * Turns the login button on or off according to the input fields of LoginActivity; every message,
 * whatever its code, also ends with resetQuitPending.
 */
package com.bralatix.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bralatix.ble.R;

/**设定登入按钮的样式*/
final class LoginButtonStateHandler extends Handler {
    private LoginActivity activity;

    LoginButtonStateHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 9) {
            boolean noAccountOrPhone;
            boolean noPassword;
            // The button is enabled only when a password is entered and at least one of phone or
            // account is filled. For example, an empty phone, account "a" and password "p" enable
            // it.
            noAccountOrPhone = TextUtils.isEmpty(activity.phoneEdit.getText()) && TextUtils.isEmpty(activity.accountEdit.getText());
            noPassword = TextUtils.isEmpty(activity.passwordEdit.getText());
            if (noAccountOrPhone || noPassword) {
                activity.loginButton.setTextColor(activity.getResources().getColor(R.color.text_button_press));
                activity.loginButton.setBackgroundResource(R.drawable.confirm_red_unpress_btn);
                // Clearing the listener makes the dimmed button ignore taps; in the enabled state
                // taps go to the activity.
                activity.loginButton.setOnClickListener(null);
            } else {
                activity.loginButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.loginButton.setBackgroundResource(R.drawable.confirm_red_button);
                activity.loginButton.setOnClickListener(activity);
            }
        }
        activity.resetQuitPending();
    }
}
