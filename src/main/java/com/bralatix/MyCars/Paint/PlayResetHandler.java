/*
 * Handler that, on any message, marks the PaintActivity as not painting, restores the play button
 * image and label, and stops the paint view's replay.
 */
package com.bralatix.MyCars.Paint;

import android.os.Handler;
import android.os.Message;

import com.bralatix.ble.R;

final class PlayResetHandler extends Handler {
	
	private PaintActivity activity;
	
	PlayResetHandler(final PaintActivity act) {
		activity = act;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		activity.isPainting = false;
		activity.playButton.setImageResource(R.drawable.mycar_paint_play_btn);
		activity.playTextView.setText(R.string.mycar_paint_play);
		activity.paintView.stopReplay();
	}
}
