/*
 * Click listener that closes the send dialog of a BrightLightsPreviewForV8Activity and nothing
 * more.
 */
package com.bralatix.MyCars;

import android.view.View;

final class DismissV8ClickListener implements View.OnClickListener
{
	private BrightLightsPreviewForV8Activity activity;
	
	DismissV8ClickListener(BrightLightsPreviewForV8Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.sendDialog.dismiss();
	}
}
