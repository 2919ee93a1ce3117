/*
 * Stop button of the quit dialog: clears the sending flag, hides the send progress layout and
 * closes the dialog.
 */
package com.bralatix.MyCars;

import android.view.View;

final class StopSendClickListener implements View.OnClickListener
{
	private BrightLightsPreviewForV8Activity activity;
	
	StopSendClickListener(BrightLightsPreviewForV8Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.sending = false;
		activity.sendProgressLayout.setVisibility(View.GONE);
		activity.quitDialog.dismiss();
	}
}
