/*
 * Counts ACTION_DOWN taps in pairs and, when the second comes less than 1000 ms after the first,
 * sends an empty message 286 to the given Handler.
 */
package com.bralatix.util;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class DoubleTapListener implements View.OnTouchListener {

	private int tapCount;
	private long firstTapTime;
	private long secondTapTime;
	private Handler handler;
	
	public DoubleTapListener(Handler handler) {
		this.handler = handler;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			tapCount++;
			if (tapCount == 1) {
				firstTapTime = System.currentTimeMillis();
			} else if (tapCount == 2) {
				secondTapTime = System.currentTimeMillis();
				
				// Taps at 0 and 600 ms send the message; taps at 0 and 1200 ms send nothing, yet
				// the count still resets, so the next tap starts a new pair.
				if (secondTapTime - firstTapTime < 1000) {
					handler.sendEmptyMessage(286);
				}
				
				tapCount = 0;
				firstTapTime = 0;
				secondTapTime = 0;
			}
		}
		return false;
	}

}
