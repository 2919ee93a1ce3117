/*
 * Closes the shared purchase dialog held by the owning listener's adapter when the dialog's cancel
 * button is clicked, without sending any request.
 */
package com.bralatix.MyInformation.exchange;

import android.view.View;

/**
 * 取消购买按钮
 * 
 */
final class BuyCancelListener implements View.OnClickListener {

	/**
	 * 触发购买的按钮监听器
	 */
	private BuyClickListener owner;

	BuyCancelListener(BuyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		owner.adapter.buyDialog.dismiss();
	}
}
