package com.bralatix.MyCars;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.exchange.ItemDetailActivity;

/**
 * "Look" in the buy dialog of the functions screen: opens the feature's detail (type 2, feature code).
 */
final class LookFunctionClickListener implements View.OnClickListener {

	private MyCarFunctionActivity activity;
	private int code;

	LookFunctionClickListener(MyCarFunctionActivity activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public final void onClick(View v) {
		activity.mFunctionChoseDialog.dismiss();
		Intent intent = new Intent(activity, ItemDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("type", 2);
		bundle.putInt("code", code);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 11);
	}
}
