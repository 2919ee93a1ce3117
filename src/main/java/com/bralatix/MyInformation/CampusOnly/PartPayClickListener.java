/*
 * Shows a long toast with the part-payment reminder text when a partly paid order's pay button is
 * tapped. No payment is started.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class PartPayClickListener implements View.OnClickListener{
	private CampusOrderAdapter adapter;
	PartPayClickListener(CampusOrderAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		CharSequence c=adapter.activity.getString(R.string.part_pay_remind);
		 Toast.makeText(adapter.activity, c,  Toast.LENGTH_LONG).show();
	}
	
	
}
