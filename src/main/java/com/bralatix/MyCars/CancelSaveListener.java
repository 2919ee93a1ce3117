/*
 * Click handler that closes the send-confirmation dialog of AddOfficialLightForV8Activity without
 * building or sending any light data.
 */
package com.bralatix.MyCars;

import android.view.View;

final class CancelSaveListener implements View.OnClickListener {

	private AddOfficialLightForV8Activity activity;
	
	CancelSaveListener(AddOfficialLightForV8Activity aty) {
		activity = aty;
	}
	
	public void onClick(View v) {
		
		activity.sendDialog.dismiss();
		
	}

}
