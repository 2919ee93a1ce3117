/*
 * Drives the play timer: while the activity's playing flag is set, it posts message 1 to the
 * activity's handler once a second, the first one right away.
 */
package com.bralatix.MyCars.ActionRecorder;

final class PlayTimerRunnable implements Runnable
{
	private ActionRecorderPlayActivity activity;

	PlayTimerRunnable(ActionRecorderPlayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		while (this.activity.playing)
		{
			this.activity.handler.sendEmptyMessage(1);
			try
			{
				Thread.sleep(1000L);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
