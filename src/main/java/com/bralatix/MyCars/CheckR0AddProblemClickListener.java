package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.ServiceAddProblemActivity;

/**
 * Opens the problem report form with errorNum and errorCode, then finishes the check screen.
 */
final class CheckR0AddProblemClickListener implements View.OnClickListener {
	private CheckR0Handler owner;

	CheckR0AddProblemClickListener(CheckR0Handler handler) {
		this.owner = handler;
	}

	public final void onClick(View v) {
		owner.activity.errorDialog.dismiss();

		Intent e = new Intent(owner.activity,
				ServiceAddProblemActivity.class);
		e.putExtra("mErrorNum", owner.activity.errorNum);
		e.putExtra("mErrorId", owner.activity.errorCode);
		owner.activity.startActivity(e);

		owner.activity.finish();
	}

}
