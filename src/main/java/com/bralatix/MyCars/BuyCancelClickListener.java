package com.bralatix.MyCars;

import android.view.View;

final class BuyCancelClickListener implements View.OnClickListener {

	private MyCarFunctionActivity activity;

	BuyCancelClickListener(MyCarFunctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.mBuyConfirmDialog.dismiss();
	}
}
