/*
 * Click handler for a search-list row that shows the mycar_search_exist toast instead of starting
 * a connection to that device.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class ExistToastListener implements View.OnClickListener {
	private SearchDevicesActivity.SearchAdapter holder;

	ExistToastListener(SearchDevicesActivity.SearchAdapter holder) {
		this.holder = holder;
	}

	public final void onClick(View v) {
		Toast.makeText(holder.activity, R.string.mycar_search_exist,
				Toast.LENGTH_SHORT).show();
	}
}
