/*
 * Prepares a V6 light send. When the current car's sensor state is shutdown or lock, it sends the
 * config for that car's stored version and opens the send dialog; otherwise it shows a
 * not-shut-down toast. The progress layout is hidden on every path.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

/** 进行发送灯带的线程 **/
final class SendLightRunnable implements Runnable
{
	private BrightLightsPreviewForV6Activity activity;

	SendLightRunnable(BrightLightsPreviewForV6Activity activity)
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
			String carName = carData.getCarName();
			GameDataPreferences gamedata = new GameDataPreferences(activity, AppConstants.userName);
			String version = gamedata.getVersion(carName);
			try
			{
				// If sendConfig throws, showSendDialog is skipped and the error is only printed.
				AppConstants.sendConfig(version, AppConstants.CONFIG_FLAG);
				BrightLightsPreviewForV6Activity.showSendDialog(activity);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			Toast.makeText(activity, R.string.mycar_status_setting_not_shutdown, Toast.LENGTH_SHORT).show();
		}
		activity.progressLayout.setVisibility(View.GONE);
	}

}
