/*
 * Handles the cancel button of the adapter's need-to-buy dialog by closing it. It relies on
 * showNeedBuyDialog having created the dialog.
 */
package com.bralatix.module.Cars;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	
	private CarFunctionAdapter	adapter;
	
	DismissDialogClickListener(CarFunctionAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.needBuyDialog.dismiss();
	}
}
