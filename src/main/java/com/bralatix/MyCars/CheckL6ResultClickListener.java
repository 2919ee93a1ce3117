package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

/**
 * Returns the check outcome to the caller: errorNum is the result code and errorCode rides as the
 * "mErrorId" extra.
 */
final class CheckL6ResultClickListener implements View.OnClickListener{
	
	private CheckL6Activity activity;
	
	
	CheckL6ResultClickListener(CheckL6Activity activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent e = new Intent();
		e.putExtra("mErrorId", activity.errorCode);

		activity.setResult(activity.errorNum, e);
		activity.finish();
	}

}
