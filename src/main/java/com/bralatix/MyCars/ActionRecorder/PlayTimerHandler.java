/*
 * Counts the play activity's seconds down by one for each message 1 and shows them as mm:ss. At
 * zero it clears playing and running, which also ends PlayTimerRunnable's loop, and restores the
 * play image on the start button.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.os.Handler;
import android.os.Message;

import com.bralatix.ble.R;

final class PlayTimerHandler extends Handler
{
	private ActionRecorderPlayActivity activity;

	PlayTimerHandler(ActionRecorderPlayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (msg.what == 1)
		{
			if (this.activity.elapsedSeconds.longValue() > 0L)
			{
				// The text is built digit by digit after the decrement: 125 becomes 124, shown as
				// 02:04. A value of 1 shows 00:00, and the next message stops playback.
				this.activity.elapsedSeconds = (-1L + this.activity.elapsedSeconds.longValue());

				// mm:ss
				this.activity.timeText.setText(""
						+ this.activity.elapsedSeconds.longValue() / 60L / 10L
						+ this.activity.elapsedSeconds.longValue() / 60L % 10L
						+ ":"
						+ this.activity.elapsedSeconds.longValue() % 60L / 10L
						+ this.activity.elapsedSeconds.longValue() % 60L % 10L);
			}
			else
			{
				this.activity.playing = false;
				this.activity.startButton.setImageResource(R.drawable.mycar_action_recorder_play_btn);
				this.activity.running = false;
			}
		}
	}
}
