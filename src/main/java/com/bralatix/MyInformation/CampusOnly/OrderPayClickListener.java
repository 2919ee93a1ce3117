/*
 * Opens the payment page for the row's order, passed as a Parcelable under the key order. It then
 * finishes the order list activity so that activity is not left behind the payment page.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OrderPayClickListener implements View.OnClickListener {
	private CampusOrderAdapter adapter;
	private OrderDetail orderDetail;
	
	OrderPayClickListener(CampusOrderAdapter adapter, OrderDetail order){
		this.adapter = adapter;
		this.orderDetail = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, PayPageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("order", orderDetail);
		intent.putExtras(bundle );
		adapter.activity.startActivity(intent);
		adapter.activity.finish();
		
	}

}
