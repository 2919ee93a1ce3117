/*
 * Click listener that closes the name input dialog of a BrightLightsPreviewForV8Activity without
 * saving anything.
 */
package com.bralatix.MyCars;

import android.view.View;

final class DismissNameDialogListener implements View.OnClickListener
{
	private BrightLightsPreviewForV8Activity activity;
	
	DismissNameDialogListener(BrightLightsPreviewForV8Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.inputDialog.dismiss();
	}
}
