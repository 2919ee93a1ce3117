/*
 * Drives the resend-code button on RegisterActivity. Message 1 starts a CountdownRunnable on a new
 * thread, message 2 shows the remaining count from arg1 on the button, and message 3 restores the
 * button's background, text and click listener.
 */
package com.bralatix.login;

import android.os.Handler;
import android.os.Message;

import com.bralatix.ble.R;

/**验证码重发倒计时*/
final class RegisterCountdownHandler extends Handler {

    final RegisterActivity activity;

    RegisterCountdownHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Each message 1 starts a fresh thread, so two such messages run two countdowns at
            // once.
            new Thread(new CountdownRunnable(this)).start();
        } else if (msg.what == 2) {
            activity.verificationButton.setText(activity.getString(R.string.src_getagain_english) + "(" + msg.arg1 + ")");
        } else if (msg.what == 3) {
            activity.verificationButton.setBackgroundResource(R.drawable.confirm_red_button);
            activity.verificationButton.setText(activity.getString(R.string.src_getagain));
            activity.verificationButton.setOnClickListener(activity);
        }
    }
}
