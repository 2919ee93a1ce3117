/*
 * Click handler that clears the sending flag, hides the upload progress panel and dismisses the
 * quit dialog of AddOfficialLightForV8Activity.
 */
package com.bralatix.MyCars;

import android.view.View;

final class CancelUploadListener implements View.OnClickListener {

	private AddOfficialLightForV8Activity activity;
	
	CancelUploadListener(AddOfficialLightForV8Activity aty) {
		activity = aty;
	}
	
	public void onClick(View v) {
		
		activity.sending = false;
		activity.sendProgressLayout.setVisibility(View.GONE);
		activity.quitDialog.dismiss();
		
	}

}
