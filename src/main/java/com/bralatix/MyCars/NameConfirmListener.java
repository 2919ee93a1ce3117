/*
 * Validates the light name typed in the V8 input dialog. When the name is not blank, it closes the
 * dialog, stores the name on the activity and calls saveLightToServer.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class NameConfirmListener implements View.OnClickListener
{

	private BrightLightsPreviewForV8Activity activity;
	
	NameConfirmListener(BrightLightsPreviewForV8Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		if ("".equals(activity.inputDialog.nameInput.getText().toString().trim()))
		{
			Toast.makeText(activity, R.string.inputDialog_name_null, Toast.LENGTH_SHORT).show();
		}
		else
		{	// 保存这个灯带的名字
			activity.inputDialog.dismiss();
			// The untrimmed text is stored; only the blank check uses trim().
			activity.lightName = activity.inputDialog.nameInput.getText().toString();
			BrightLightsPreviewForV8Activity.saveLightToServer(activity);
		}
	}

}
