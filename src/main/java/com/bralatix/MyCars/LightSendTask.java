/*
 * Runnable that prepares a light send. It reads the current car from the application singleton,
 * clears the reconnect flag and loads that car's stored firmware version for the current user. It
 * then calls compareVersion against the light minimum, shows the send dialog and hides the
 * progress panel.
 */
package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.util.AppConstants;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

final class LightSendTask implements Runnable{

	private AddOfficialLightForV8Activity activity;
	
	LightSendTask(AddOfficialLightForV8Activity aty) {
		activity = aty;
	}
	
	public void run() {
		CarData carData = MyApplicationLike.getInstance().getCarData();
		AppConstants.needReconnect = false;
		if (carData.getSensorState() != AppConstants.CarStatus.shutdown) {
			carData.getSensorState();
		}

		String carName = carData.getCarName();
		GameDataPreferences gameData = new GameDataPreferences(activity, AppConstants.userName);

		String serialVersion = gameData.getVersion(carName);
		try {
			AppConstants.compareVersion(serialVersion, AppConstants.LIGHT_MIN_VERSION);
			// If compareVersion throws, the dialog is skipped and the exception is only printed;
			// the panel below is hidden either way.
			AddOfficialLightForV8Activity.showSendDialog(activity); 
        } catch (Exception e) {
        	e.printStackTrace();
        }
		
		activity.progressLayout.setVisibility(View.GONE);
	}
	
}
