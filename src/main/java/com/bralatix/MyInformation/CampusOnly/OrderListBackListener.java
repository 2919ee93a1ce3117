/*
 * Closes the order list screen when the attached view is clicked.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

final class OrderListBackListener implements View.OnClickListener
{
	private OrderListActivity activity;
	
	OrderListBackListener(OrderListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
