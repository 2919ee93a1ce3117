/*
 * Confirm-button listener for the dialog shown by RegisterSuccessHandler. It closes the dialog,
 * then starts UserInfoActivity for the current user, reaching the activity through the handler's
 * activity field.
 */
package com.bralatix.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.UserInfoActivity;

final class GoToUserInfoClickListener implements View.OnClickListener {
    private RegisterSuccessHandler handler;
    private YesNoDialog dialog;

    GoToUserInfoClickListener(RegisterSuccessHandler handler, YesNoDialog dialog) {
	super();
	this.handler = handler;
	this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
	dialog.dismiss();
	Intent intent = new Intent(this.handler.activity, UserInfoActivity.class);
	Bundle bundle = new Bundle();
	bundle.putString("userId", "");
	// userInfo must already be set on the activity, because getUserName and getAvatar are called
	// on it directly.
	bundle.putString("userName", this.handler.activity.userInfo.getUserName());
	bundle.putString("avatar", this.handler.activity.userInfo.getAvatar());
	intent.putExtras(bundle);
	this.handler.activity.startActivity(intent);
    }
}
