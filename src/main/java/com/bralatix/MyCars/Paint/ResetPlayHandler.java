/*
 * Resets the play screen when any message arrives: clears the activity's playing flag, restores
 * the play button image and label, and stops the view's playback and its command sender.
 */
package com.bralatix.MyCars.Paint;

import android.os.Handler;
import android.os.Message;

import com.bralatix.ble.R;

final class ResetPlayHandler extends Handler {
    private PaintPlayActivity activity;
    ResetPlayHandler(PaintPlayActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(final Message msg) {
        this.activity.isPlaying = false;
        this.activity.playButton
                .setImageResource(R.drawable.mycar_paint_play_btn);
        this.activity.playTextView.setText(R.string.mycar_paint_play);
        this.activity.paintView.stopPlayback();
    }
}
