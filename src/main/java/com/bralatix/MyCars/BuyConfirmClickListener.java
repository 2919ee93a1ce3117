package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.MyInformation.exchange.ExchangeItem;

/**
 * Confirm in the buy confirmation of the functions screen: buys the feature at the item's price.
 */
final class BuyConfirmClickListener implements View.OnClickListener {

	private MyCarFunctionActivity activity;
	private ExchangeItem coinItem;
	private int code;

	BuyConfirmClickListener(MyCarFunctionActivity activity, ExchangeItem coinItem, int code) {
		this.activity = activity;
		this.coinItem = coinItem;
		this.code = code;
	}

	@Override
	public final void onClick(View v) {
		activity.mBuyConfirmDialog.dismiss();
		MyCarFunctionActivity.buyFeature(activity, code, coinItem.getPrice());
	}
}
