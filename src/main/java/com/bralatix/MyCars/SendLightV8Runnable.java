/*
 * Prepares a V8 light send: reads the current car from the application instance, clears
 * needReconnect, sends the config for the version stored under that car's name for the current
 * user, and opens the send dialog. Exceptions are printed, and the progress layout is hidden
 * afterwards.
 */
package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

/** 进行发送灯带的线程 **/
final class SendLightV8Runnable implements Runnable
{
	private BrightLightsPreviewForV8Activity activity;

	SendLightV8Runnable(BrightLightsPreviewForV8Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// 发送功能码
		CarData carData = MyApplicationLike.getInstance().getCarData();
		AppConstants.needReconnect = false;
		if (carData.getSensorState() == AppConstants.CarStatus.shutdown || carData.getSensorState() == AppConstants.CarStatus.lock)
		{
			
		}
		String carName = carData.getCarName();
		GameDataPreferences gamedata = new GameDataPreferences(activity, AppConstants.userName);
		String version = gamedata.getVersion(carName);
		try
		{
			// A throw from sendConfig skips the send dialog.
			AppConstants.sendConfig(version, AppConstants.CONFIG_FLAG);
			BrightLightsPreviewForV8Activity.showSendDialog(activity);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		activity.progressLayout.setVisibility(View.GONE);
	}

}
