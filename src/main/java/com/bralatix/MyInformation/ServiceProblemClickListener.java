/*
 * Opens the detail screen for the tapped service problem, passing three of its JSON fields as
 * extras and sliding in from the right.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.ble.R;

import org.json.JSONException;

final class ServiceProblemClickListener implements View.OnClickListener {
	
	private ServiceActivity.ServiceAdapter holder;
	private int position;

	 ServiceProblemClickListener(ServiceActivity.ServiceAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.activity,
				ServiceProblemActivity.class);
		try {
			// A missing key throws and skips the later extras, but the screen still opens; without
			// dealStatus, only carProblemId is sent.
			intent.putExtra("carProblemId", holder.activity.services.get(position).getString("carProblemId"));
			intent.putExtra("dealStatus", holder.activity.services.get(position).getString("dealStatus"));
			intent.putExtra("description", holder.activity.services.get(position).getString("description"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		holder.activity.startActivity(intent);
		holder.activity.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_left_out);
	}
}
