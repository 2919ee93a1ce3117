/*
 * Applies messages from the popup's recording, playback and timer threads to its views on the
 * handler's own thread. Codes 888, 233 and 232 update the volume image, the progress ring and the
 * seconds label. Codes 231, 235 and 234 switch the popup's state or icon when recording or
 * playback ends.
 */
package com.bralatix.MyCars.MusicSetting;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bralatix.ble.R;

final class RecordHandler extends Handler {
    private RecordPopupWindow popup;

    RecordHandler(RecordPopupWindow popup2) {
        super();
        popup = popup2;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case (888):
                // volume is the 10·log10 level computed in RecordTask. The wave image is visible
                // only in state 1, and the thresholds 30, 35 and 40 choose one of four images.
                double volume = (Double) msg.obj;
                if (popup.state == 1)
                    popup.waveImage.setVisibility(View.VISIBLE);
                else
                    popup.waveImage.setVisibility(View.INVISIBLE);
                if (volume < 30) {
                    popup.waveImage.setImageResource(R.drawable.popwindow_wave1);
                } else if (volume > 30 && volume < 35) {
                    popup.waveImage.setImageResource(R.drawable.popwindow_wave2);
                } else if (volume > 35 && volume < 40) {
                    popup.waveImage.setImageResource(R.drawable.popwindow_wave3);
                } else if (volume > 40) {
                    popup.waveImage.setImageResource(R.drawable.popwindow_wave4);
                }
                break;
            case (233):
                popup.progressBar.setProgress((float) msg.arg1);
                // arg1 is elapsed milliseconds shown as whole seconds, so 2350 becomes "2sec".
                popup.timeText.setText(msg.arg1 / 1000 + "sec");
                break;
            case (235):// 播放完成
                popup.setState(2);
                break;
            case (231):// 录制完成
                popup.setState(2);
                popup.recordingLayout.setBackgroundColor(Color.parseColor("#00000000"));
                // Releasing the recorder clears recording, which ends RecordTask's capture loop
                // and starts its file conversion.
                popup.releaseRecorder();
                break;
            case 234:
                popup.actionImage.setImageResource(R.drawable.popwindow_play);
                break;
            case 232:
                popup.progressBar.setProgress((float) msg.arg1);
                popup.timeText.setText(String.valueOf(msg.arg1 / 1000) + popup.activity.getString(R.string.src_sec));
                break;
        }
        super.handleMessage(msg);
    }
}
