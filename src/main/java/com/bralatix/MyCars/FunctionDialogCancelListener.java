package com.bralatix.MyCars;

import android.view.View;

final class FunctionDialogCancelListener implements View.OnClickListener {

	private MyCarFunctionActivity activity;

	FunctionDialogCancelListener(MyCarFunctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.mFunctionChoseDialog.dismiss();
	}
}
