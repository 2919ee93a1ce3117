/*
 * Dismisses the loading dialog held by the AboutUpdateCallback's activity when the bound view is
 * clicked.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

	private AboutUpdateCallback owner;
	
	DialogDismissListener(AboutUpdateCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.activity.loadingDialog.dismiss();
	}
}
