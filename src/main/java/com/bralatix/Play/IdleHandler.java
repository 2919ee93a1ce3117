/*
 * Handler whose handleMessage reads the message's what code and takes no further action.
 */
package com.bralatix.Play;

import android.os.Handler;
import android.os.Message;

final class IdleHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		int cache = msg.what;
	}
}
