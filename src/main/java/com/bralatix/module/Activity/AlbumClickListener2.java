/*
 * Opens AlbumActivity for the activity's publisher. It passes the user id, name and avatar in a
 * Bundle under the keys "userId", "userName" and "avatar".
 */
package com.bralatix.module.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class AlbumClickListener2 implements View.OnClickListener {
	private ActivityAdapter adapter;
	private Activity activity;

	AlbumClickListener2(ActivityAdapter adapter, Activity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override public final void onClick(final View view) {
		Intent intent = new Intent(adapter.context, AlbumActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", activity.getUserId());
		bundle.putString("userName", activity.getUserName());
		bundle.putString("avatar", activity.getAvatar());
		// putExtras copies the Bundle's values into the intent, so later changes to the Bundle
		// would not reach it.
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
