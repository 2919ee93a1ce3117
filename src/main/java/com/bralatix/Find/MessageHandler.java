/*
 * Hides the shared loading dialog when a message with what 999 arrives; other messages go to the
 * default Handler handling.
 */
package com.bralatix.Find;

import com.bralatix.util.LoadingDialogUtil;

import android.os.Handler;
import android.os.Message;


final class MessageHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 999:
			LoadingDialogUtil.hideLoading();
			break;
		}
		super.handleMessage(msg);
	}
};
