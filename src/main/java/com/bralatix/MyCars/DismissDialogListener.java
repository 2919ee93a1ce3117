/*
 * Dismisses readLogFailDialog of the activity held by a CheckVHandler, which attaches this
 * listener to the dialog's confirm text.
 */
package com.bralatix.MyCars;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener{

	private CheckVHandler handler;
	
	DismissDialogListener(CheckVHandler handler){
		this.handler = handler;
	}

	@Override
	public final void onClick(View v) {
		handler.activity.readLogFailDialog.dismiss();
	}
}
