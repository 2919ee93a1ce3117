/*
 * Shows the part-payment reminder string in a long toast when the attached view is clicked; it
 * changes nothing else.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class PartPayRemindListener implements View.OnClickListener
{
	private OrderDetailActivity activity;
	
	PartPayRemindListener(OrderDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		Toast.makeText(activity, activity.getString(R.string.part_pay_remind), Toast.LENGTH_LONG).show();
	}
}
