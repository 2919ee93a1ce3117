package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

/**
 * Returns the R0 result: errorNum as the result code and errorCode as the "mErrorId" extra.
 */
final class CheckR0ResultClickListener implements View.OnClickListener{
	
	private CheckR0Activity activity;
	
	
	CheckR0ResultClickListener(CheckR0Activity activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent e = new Intent();
		e.putExtra("mErrorId", activity.errorCode);

		activity.setResult(activity.errorNum, e);
		activity.finish();
	
	}

}
