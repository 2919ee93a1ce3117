/*
 * Click handler that finishes the coach activity it was given, closing that screen.
 */
package com.bralatix.SCVFriends;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	private CoachFragmentActivity activity;
	
	FinishClickListener(CoachFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
