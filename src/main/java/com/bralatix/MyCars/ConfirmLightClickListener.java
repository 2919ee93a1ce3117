/*
 * Confirm button for the V6 send dialog: runs the activity's static prepareLightData on the
 * activity, then closes the dialog.
 */
package com.bralatix.MyCars;

import android.view.View;

final class ConfirmLightClickListener implements View.OnClickListener
{

	private BrightLightsPreviewForV6Activity activity;

	ConfirmLightClickListener(BrightLightsPreviewForV6Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		BrightLightsPreviewForV6Activity.prepareLightData(activity);
		activity.sendDialog.dismiss();
	}

}
