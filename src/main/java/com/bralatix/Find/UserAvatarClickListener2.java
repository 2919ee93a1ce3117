/*
 * Opens the album screen of an applicant when their avatar is tapped, passing the same userId,
 * userName and avatar keys as the comment avatar listener.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Task.TaskDetail.UserData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class UserAvatarClickListener2 implements View.OnClickListener {
	private EventsDetailActivity.ApplyAdapter adapter;
	private UserData user;
	UserAvatarClickListener2(EventsDetailActivity.ApplyAdapter adapter, UserData user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, AlbumActivity.class);
		Bundle b = new Bundle();
		b.putString("userId", user.getUserId());
		b.putString("userName", user.getUserName());
		b.putString("avatar", user.getAvatar());
		intent.putExtras(b);
		adapter.activity.startActivity(intent);
	}
}
