/*
 * Confirms the typed light name: a blank or whitespace-only name shows a toast and keeps the
 * dialog open, otherwise the dialog closes, the name is stored and the light is added.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class LightNameConfirmListener implements View.OnClickListener{

	private AddOfficialLightForV8Activity activity;
	
	LightNameConfirmListener(AddOfficialLightForV8Activity aty) {
		activity = aty;
	}
	
	public void onClick(View v) {
		if ("".equals(activity.inputDialog.nameInput.getText().toString().trim())) {
			Toast.makeText(activity, R.string.inputDialog_name_null,
					Toast.LENGTH_SHORT).show();
		}else {
			activity.inputDialog.dismiss();
			// The untrimmed text is stored, so leading and trailing spaces stay in statusText.
			activity.statusText = activity.inputDialog.nameInput.getText().toString();
			AddOfficialLightForV8Activity.addOfficialLight(activity);
		}
	}

}
