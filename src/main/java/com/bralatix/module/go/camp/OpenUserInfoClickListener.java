/*
 * On confirm in the completion dialog, dismisses it and opens UserInfoActivity. It passes the
 * current user's name and avatar, read from the activity's userData, as bundle extras.
 */
package com.bralatix.module.go.camp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.UserInfoActivity;
import com.bralatix.util.YesNoDialog;

final class OpenUserInfoClickListener implements View.OnClickListener {
	private ApplyHandler handler;
	private YesNoDialog dialog;

	OpenUserInfoClickListener(ApplyHandler handler, YesNoDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View view) {
		// The dialog is dismissed before navigating, so it does not stay over the activity that is
		// left.
		this.dialog.dismiss();
		Intent intent = new Intent(this.handler.activity, UserInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", "");
		bundle.putString("userName", this.handler.activity.userData.getUserName());
		bundle.putString("avatar", this.handler.activity.userData.getAvatar());
		intent.putExtras(bundle);
		this.handler.activity.startActivity(intent);
	}
}
