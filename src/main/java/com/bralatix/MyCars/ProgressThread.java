/*
 * After a transfer, polls the device for how far the light data got and posts the result to the
 * activity's handler. It waits three seconds, reports progress as message 6, then re-queries every
 * half second until sendReady is 1, the activity is destroyed or ten retries pass. A complete
 * transfer posts 1 only if checkLightReady returns 1. A partial one posts progress and then 3 with
 * the resume index, and a timeout posts 886.
 */
package com.bralatix.MyCars;

import android.os.Message;

final class ProgressThread extends Thread
{

	private BrightLightsPreviewForV8Activity activity;
	
	ProgressThread(BrightLightsPreviewForV8Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		super.run();
		try
		{
			Thread.sleep(3000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		int startIndex = activity.queryLightStatus(activity.checksum);
		int count;
		double per = (double) startIndex / activity.lightData.length;
		Message message = activity.handler.obtainMessage();
		// Progress is sent in per-mille: 120 of 200 gives 0.6 and arg1 600.
		message.arg1 = (int) (per * 1000);
		message.what = 6;
		activity.handler.sendMessage(message);
		count = 0;
		while (activity.sendReady != 1 && !activity.destroyed)
		{	// 发送没有成功，进入循环，继续请求一下
			if (count < 10)
			{	// 进行10次请求，如果依然没有请求到，就当做发送失败处理
				count++;
			}
			else
			{
				break;
			}
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			startIndex = activity.queryLightStatus(activity.checksum);
		}
		// After 10 failed polls a failure is reported and the progress check below is skipped.
		if (count >= 10 && activity.sendReady != 1)
		{
			activity.handler.sendEmptyMessage(886);
		}
		else if (!activity.destroyed)
		{
			per = (double) startIndex / activity.lightData.length;
			if (per >= 1.0)
			{	// 已经传输完毕
				if (activity.checkLightReady() == 1)
				{
					activity.handler.sendEmptyMessage(1);
				}
			}
			else
			{
				message = activity.handler.obtainMessage();
				message.arg1 = (int) (per * 1000);
				message.what = 6;
				activity.handler.sendMessage(message);
				message = activity.handler.obtainMessage();
				message.arg1 = startIndex; // 新的起始位置
				message.what = 3;
				activity.handler.sendMessage(message);
			}
		}
	}
}
