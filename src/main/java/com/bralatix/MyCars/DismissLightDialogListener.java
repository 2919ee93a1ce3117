/*
 * Click listener that closes the send dialog of a BrightLightsPreviewForV6Activity and does
 * nothing else.
 */
package com.bralatix.MyCars;

import android.view.View;

final class DismissLightDialogListener implements View.OnClickListener
{
	private BrightLightsPreviewForV6Activity activity;
	
	DismissLightDialogListener(BrightLightsPreviewForV6Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.sendDialog.dismiss();
	}
}
