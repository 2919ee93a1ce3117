/*
 * Click handler that only dismisses the quit dialog of AddOfficialLightForV8Activity, keeping the
 * sending flag and progress panel unchanged.
 */
package com.bralatix.MyCars;

import android.view.View;

final class DialogDismissListener2 implements View.OnClickListener {

	private AddOfficialLightForV8Activity activity;
	
	DialogDismissListener2(AddOfficialLightForV8Activity aty) {
		activity = aty;
	}
	
	public void onClick(View v) {
		
		activity.quitDialog.dismiss();
		
	}

}
