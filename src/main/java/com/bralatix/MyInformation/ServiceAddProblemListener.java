/*
 * Opens the add-problem screen from the service list with request code 0; a successful add there
 * sets result 0.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

final class ServiceAddProblemListener implements View.OnClickListener {
	private ServiceActivity activity;

	 ServiceAddProblemListener(ServiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, ServiceAddProblemActivity.class), 0);
	}
}
