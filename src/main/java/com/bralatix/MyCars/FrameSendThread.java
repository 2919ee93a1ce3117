/*
 * Background thread that asks the device to accept a light transfer and, once a request returns 1,
 * sends lightData starting at the given index. Repeated refusals post 886 to the activity's
 * handler instead.
 */
package com.bralatix.MyCars;

final class FrameSendThread extends Thread
{
	private BrightLightsPreviewForV8Activity activity;
	
	private int index;
	
	FrameSendThread(BrightLightsPreviewForV8Activity act, int startIndex)
	{
		activity = act;
		index = startIndex;
	}
	
	@Override
	public void run()
	{
		// 进行试探请求
		int startIndex = BrightLightsPreviewForV8Activity.requestLightTransfer(activity, activity.lightData.length);
		// Up to five re-requests follow the first, so there are at most six calls; the loop also
		// stops once destroyed is set.
		int retries = 0;
		while (startIndex != 1 && !activity.destroyed)
		{
			if (retries < 5)
			{
				retries++;
				new StringBuilder().append(retries);
			}
			else
			{
				break;
			}
			startIndex = BrightLightsPreviewForV8Activity.requestLightTransfer(activity, activity.lightData.length);
		}
		if (retries >= 5 && startIndex != 1)
		{
			activity.handler.sendEmptyMessage(886);
		}
		else
		{
			if (!activity.destroyed)
			{
				// The start index sets the initial bar: index 50 of 200 elements gives 0.25, shown
				// as 25.
				float per = (float) index / activity.lightData.length;
				activity.sendProgressBar.setProgress((int) (per * 100.0F));
				activity.sending = true;
				BrightLightsPreviewForV8Activity.sendLightPackets(activity, activity.lightData, index);
			}
		}
	}
}
