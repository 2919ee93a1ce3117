/*
 * Click handler that only dismisses the name-input dialog of AddOfficialLightForV8Activity,
 * leaving its other state untouched.
 */
package com.bralatix.MyCars;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener{

	private AddOfficialLightForV8Activity activity;
	
	CancelDialogListener(AddOfficialLightForV8Activity aty) {
		activity = aty;
	}
	
	public void onClick(View v) {
		activity.inputDialog.dismiss();
	}
	
}
