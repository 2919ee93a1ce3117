/*
 * Confirm-dialog button handler that always dismisses the dialog first. Action 1 then quits the
 * club, action 2 dissolves it, and any other value does nothing more.
 */
package com.bralatix.club;

import android.view.View;

final class DialogOptionClickListener implements View.OnClickListener {
	
	private ClubDetailActivity activity;
	private int action;

	DialogOptionClickListener(ClubDetailActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		this.activity.confirmDialog.dismiss();
		
		if(this.action == 1) {
			ClubDetailActivity.quitClub(this.activity);
		} else if(this.action == 2){
			ClubDetailActivity.dissolveClub(this.activity);
		}
	}
}
