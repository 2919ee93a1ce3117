/*
 * Handles the confirm button of the adapter's need-to-buy dialog. It closes the dialog, then opens
 * ItemDetailActivity with the extras type 2 and the feature code captured when the dialog was
 * shown.
 */
package com.bralatix.module.Cars;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.exchange.ItemDetailActivity;

final class BuyDialogClickListener implements View.OnClickListener {
	
	private CarFunctionAdapter	adapter;
	private int					code;
	
	BuyDialogClickListener(CarFunctionAdapter adapter, int code) {
		this.adapter = adapter;
		this.code = code;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.needBuyDialog.dismiss();
		
		Intent intent = new Intent(adapter.context, ItemDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("type", 2);
		bundle.putInt("code", code);
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
