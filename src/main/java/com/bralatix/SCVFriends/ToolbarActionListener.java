/*
 * Toolbar click handler: a signed-in user triggers the activity's add request, and a guest is sent
 * through the login check instead.
 */
package com.bralatix.SCVFriends;

import android.view.View;

import com.bralatix.util.AppConstants;
import com.bralatix.util.LoginChecker;

final class ToolbarActionListener implements View.OnClickListener {
	private CoachFragmentActivity activity;
	ToolbarActionListener(CoachFragmentActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!AppConstants.isGuest) {
			CoachFragmentActivity.requestAdd(activity);
		} else {
			LoginChecker.getInstance().checkLogin(activity);
		}
	}
}
