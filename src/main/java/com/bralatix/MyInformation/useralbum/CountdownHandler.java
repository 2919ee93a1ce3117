/*
 * Drives the resend-code button on the main thread. Message 1 starts a CountdownRunnable thread,
 * and message 2 shows the seconds left, taken from arg1. Message 3 restores the red background and
 * the text, and reattaches the activity as the click listener.
 */
package com.bralatix.MyInformation.useralbum;

import android.os.Handler;
import android.os.Message;

import com.bralatix.ble.R;

/** 倒计时处理 */
final class CountdownHandler extends Handler {
	final ModifyPhoneActivity activity;

	CountdownHandler(ModifyPhoneActivity modify_phone_activity) {
		activity = modify_phone_activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {// 倒计时
			new Thread(new CountdownRunnable(this)).start();
		} else if (message.what == 2) {
			activity.verificationButton.setText(activity.getString(R.string.src_getagain_english) + "(" + message.arg1 + ")");
		} else if (message.what == 3) {// 还原
			activity.verificationButton.setBackgroundResource(R.drawable.confirm_red_button);
			activity.verificationButton.setText(activity.getString(R.string.src_getagain));
			activity.verificationButton.setOnClickListener(activity);
		}
	}
}
