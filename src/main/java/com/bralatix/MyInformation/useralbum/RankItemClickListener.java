/*
 * Sends message 1 to the rank activity's handler and then dismisses the dialog. The message
 * carries the chosen row in arg1, the dialog's reward title in obj and the reward type in arg2.
 */
package com.bralatix.MyInformation.useralbum;

import android.os.Message;
import android.view.View;

/** 排名项目点击监听 */
final class RankItemClickListener implements View.OnClickListener {
	private RankActivity.RapRewardDialog dialog;
	private int position;

	RankItemClickListener(RankActivity.RapRewardDialog rewardDialog, int pos) {
		dialog = rewardDialog;
		position = pos;
	}

	@Override
	public final void onClick(View v) {
		// A position of -1 is sent as row 0; any other value is passed through unchanged.
		if (position != -1) {
			Message message = new Message();
			message.what = 1;
			message.arg1 = position;
			message.obj = dialog.rewardTitle;
			message.arg2 = dialog.rewardType;
			dialog.rankActivity.handler.sendMessage(message);
		} else {
			Message message = new Message();
			message.what = 1;
			message.arg1 = 0;
			message.obj = dialog.rewardTitle;
			message.arg2 = dialog.rewardType;
			dialog.rankActivity.handler.sendMessage(message);
		}
		dialog.dismiss();
	}
}
