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
		this.dialog.dismiss();
		Intent localIntent = new Intent(this.handler.activity, UserInfoActivity.class);
		Bundle localBundle = new Bundle();
		localBundle.putString("userId", "");
		localBundle.putString("userName", this.handler.activity.userData.getUserName());
		localBundle.putString("avatar", this.handler.activity.userData.getAvatar());
		localIntent.putExtras(localBundle);
		this.handler.activity.startActivity(localIntent);
	}
}
