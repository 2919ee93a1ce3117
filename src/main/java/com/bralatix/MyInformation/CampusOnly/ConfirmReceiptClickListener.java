/*
 * Handles a tap on an order's confirm-receipt button by posting a message to the adapter's
 * handler. The message carries the row position in arg1 and the order serial number in obj, unless
 * isRapidClickOne returns true.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.os.Message;
import android.view.View;

import com.bralatix.util.ToastUtil;

final class ConfirmReceiptClickListener implements View.OnClickListener {
	private CampusOrderAdapter adapter;
	private int position;
	private OrderDetail orderDetail;

	ConfirmReceiptClickListener(CampusOrderAdapter adapter, int position,
			OrderDetail order) {
		this.adapter = adapter;
		this.position = position;
		this.orderDetail = order;
	}

	@Override
	public void onClick(View v) {
		// 不超出受抖动频率
		if (!ToastUtil.isRapidClickOne()) {
			Message message = new Message();
			// Code 8 tells this message apart from the cancel message, which uses 7 on the same
			// handler.
			message.what = 8;
			message.arg1 = this.position;
			message.obj = this.orderDetail.getOrderSn();
			this.adapter.handler.sendMessage(message);
		}
	}

}
