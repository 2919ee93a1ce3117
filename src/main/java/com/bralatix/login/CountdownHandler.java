/*
 * Drives the resend countdown on the verification button of ForgetPasswordWithPhoneActivity.
 * Message 1 starts a CountdownRunnable2 thread, and message 2 shows the seconds left, taken from
 * arg1. Message 3 restores the red background, the label and the click listener.
 */
package com.bralatix.login;

import android.os.Handler;
import android.os.Message;

import com.bralatix.ble.R;

final class CountdownHandler extends Handler {
    final ForgetPasswordWithPhoneActivity activity;

    CountdownHandler(ForgetPasswordWithPhoneActivity forgetPasswordWithPhoneActivity) {
        this.activity = forgetPasswordWithPhoneActivity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            new Thread(new CountdownRunnable2(this)).start();
        } else if (message.what == 2) {
            // For example, arg1 45 shows the label followed by "(45)".
            this.activity.verificationButton.setText(this.activity.getString(R.string.src_getagain_english) + '(' + message.arg1 + ')');
        } else if (message.what == 3) {
            this.activity.verificationButton.setBackgroundResource(R.drawable.confirm_red_button);
            this.activity.verificationButton.setText(this.activity.getString(R.string.src_getagain));
            this.activity.verificationButton.setOnClickListener(this.activity);
        }
    }
}
