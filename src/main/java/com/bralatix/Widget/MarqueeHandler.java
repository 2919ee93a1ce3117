/*
 * Handles a marquee's finish message: on what 100 it stops the MarqueeView, then calls its finish
 * listener if set. Other messages are ignored.
 */
package com.bralatix.Widget;

import android.os.Handler;
import android.os.Message;

final class MarqueeHandler extends Handler {
	private MarqueeView marqueeView;
	
	MarqueeHandler(MarqueeView view){
		this.marqueeView = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 100:
				marqueeView.stop();
				if (marqueeView.finishListener != null) {
					marqueeView.finishListener.onFinished();
				}
				break;
	
			default:
				break;
		}
	}
}
