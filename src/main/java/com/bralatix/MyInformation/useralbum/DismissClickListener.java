/*
 * Closes the reward dialog it was built with when the view is clicked.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;

/** 关闭单击监听 */
final class DismissClickListener implements View.OnClickListener {
	private RankActivity.RapRewardDialog dialog;

	DismissClickListener(RankActivity.RapRewardDialog rap_reward_dialog) {
		dialog = rap_reward_dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
