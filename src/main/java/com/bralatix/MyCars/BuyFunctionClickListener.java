package com.bralatix.MyCars;

import android.view.View;

/**
 * "Buy" in the buy dialog of the functions screen: asks the server for the feature's price.
 */
final class BuyFunctionClickListener implements View.OnClickListener {

	private MyCarFunctionActivity activity;
	private int code;

	BuyFunctionClickListener(MyCarFunctionActivity activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public final void onClick(View v) {
		activity.mFunctionChoseDialog.dismiss();
		MyCarFunctionActivity.requestFeature(activity, String.valueOf(code), code);
	}
}
