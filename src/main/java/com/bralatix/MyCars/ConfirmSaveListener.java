/*
 * Click handler that, on confirmation, builds and sends the light data through
 * AddOfficialLightForV8Activity, then dismisses the send-confirmation dialog.
 */
package com.bralatix.MyCars;

import android.view.View;

final class ConfirmSaveListener implements View.OnClickListener {

	private AddOfficialLightForV8Activity activity;
	
	ConfirmSaveListener(AddOfficialLightForV8Activity aty) {
		activity = aty;
	}
	
	public void onClick(View v) {
		
		AddOfficialLightForV8Activity.buildAndSendLightData(activity);
		activity.sendDialog.dismiss();
		
	}

}
