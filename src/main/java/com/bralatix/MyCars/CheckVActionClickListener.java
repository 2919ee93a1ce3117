package com.bralatix.MyCars;

import android.view.View;

/**
 * Sends every tap to doAction, whatever view was pressed.
 */
final class CheckVActionClickListener implements View.OnClickListener{

	private CheckVActivity activity;
	
	CheckVActionClickListener(CheckVActivity activity){
		this.activity = activity;
	}

	public final void onClick(View v) {

		activity.showWipeDataDialog();
	
	}

}
