package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.ServiceAddProblemActivity;

/**
 * Opens the problem report form with errorNum and errorCode, then closes the check screen.
 */
final class CheckL6AddProblemClickListener implements View.OnClickListener {
	private CheckL6Handler owner;

	CheckL6AddProblemClickListener(CheckL6Handler homel6Handler) {
		owner = homel6Handler;
	}

	public final void onClick(View v) {
		// Dismiss before finishing so the dialog does not outlive its activity window.
		owner.activity.errorDialog.dismiss();

		Intent e = new Intent(owner.activity,
				ServiceAddProblemActivity.class);
		e.putExtra("mErrorNum", owner.activity.errorNum);
		e.putExtra("mErrorId", owner.activity.errorCode);
		owner.activity.startActivity(e);

		owner.activity.finish();
	}

}
