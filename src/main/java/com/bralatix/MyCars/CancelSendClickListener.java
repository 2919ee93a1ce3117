/*
 * Closes the quit dialog only; unlike StopSendClickListener it leaves the sending flag and the
 * progress layout as they are.
 */
package com.bralatix.MyCars;

import android.view.View;

final class CancelSendClickListener implements View.OnClickListener
{
	private BrightLightsPreviewForV8Activity activity;
	
	CancelSendClickListener(BrightLightsPreviewForV8Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.quitDialog.dismiss();
	}
}
