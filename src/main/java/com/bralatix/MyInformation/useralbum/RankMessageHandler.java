/*
 * Runs on the handler's looper thread. Routes message code 1 to the fragment's receiveReward with
 * arg1, the message object cast to String, and arg2, and ignores every other code.
 */
package com.bralatix.MyInformation.useralbum;

import android.os.Handler;
import android.os.Message;

/**
 * 消息拦截器
 */
final class RankMessageHandler extends Handler {

	private UserAlbumFragment fragment;

	RankMessageHandler(UserAlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.receiveReward(msg.arg1, (String) msg.obj, msg.arg2);
			break;
		}
	}

}
