/*
 * Cancel button of the rename dialog; it only closes the dialog and leaves the car's name
 * unchanged.
 */
package com.bralatix.MyCars;

import android.view.View;

final class RenameCancelListener implements View.OnClickListener {

	private RenameClickListener clickListener;
	
	RenameCancelListener(RenameClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public final void onClick(View view) {
		clickListener.adapter.activity.inputDialog.dismiss();
	}

}
