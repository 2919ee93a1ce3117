/*
 * Confirm button for the V8 send dialog: calls buildLightData with the activity and then dismisses
 * the dialog.
 */
package com.bralatix.MyCars;

import android.view.View;

final class ConfirmSendClickListener implements View.OnClickListener
{

	private BrightLightsPreviewForV8Activity activity;

	ConfirmSendClickListener(BrightLightsPreviewForV8Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		BrightLightsPreviewForV8Activity.buildLightData(activity);
		activity.sendDialog.dismiss();
	}

}
