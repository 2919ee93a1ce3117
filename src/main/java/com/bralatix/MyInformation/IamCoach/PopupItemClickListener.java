/*
 * Uses the clicked row's position directly as the bill activity's approveStatus, reapplies the
 * status filter, then closes the filter popup, so the row order in the popup defines the status
 * values.
 */
package com.bralatix.MyInformation.IamCoach;

import android.view.View;
import android.widget.AdapterView;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
	private IncomeAndExpenditureBillActivity activity;

	PopupItemClickListener(IncomeAndExpenditureBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.approveStatus = position;
		activity.filterByStatus();
		activity.filterPopup.dismiss();
	}
}
