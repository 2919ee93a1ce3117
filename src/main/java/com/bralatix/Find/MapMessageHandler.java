/*
 * Handler that reads the data bundle of messages whose what is 343 and passes every message on to
 * the base handler.
 */
package com.bralatix.Find;

import android.os.Handler;
import android.os.Message;

final class MapMessageHandler extends Handler{

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 343:
				msg.getData();
				break;
	
			default:
			    break;
		}
		super.handleMessage(msg);
	}

}
