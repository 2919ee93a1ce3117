/*
 * Click handler that only dismisses the detail activity's confirm dialog and leaves club state
 * untouched.
 */
package com.bralatix.club;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	
	private ClubDetailActivity activity;

	DialogDismissListener(ClubDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.confirmDialog.dismiss();
	}
}
