/*
 * Opens the detail screen for a tapped row, passing the order parcel and its position, and starts
 * it for result with request code 7 so the detail's returned extras reach the list activity.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class OrderItemClickListener implements AdapterView.OnItemClickListener
{

	private OrderListActivity activity;

	OrderItemClickListener(OrderListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		Intent intent = new Intent(activity, OrderDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("order", activity.orders.get(position));
		bundle.putInt("position", position);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 7);
	}
}
