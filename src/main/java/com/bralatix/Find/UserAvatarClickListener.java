/*
 * Opens AlbumActivity for the author of the task bound to an events-list row, passing userId,
 * userName and avatar in a Bundle. The adapter gives access to its fragment, whose activity both
 * builds and starts the intent.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Task.TaskData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class UserAvatarClickListener implements View.OnClickListener {
	private TaskData task;
	private EventsListFragment.EventsAdapter adapter;

	UserAvatarClickListener(EventsListFragment.EventsAdapter adapter,
			TaskData task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.getActivity(), AlbumActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", task.getUserId());
		bundle.putString("userName", task.getUserName());
		bundle.putString("avatar", task.getAvatar());
		intent.putExtras(bundle);
		adapter.fragment.getActivity().startActivity(intent);
	}
}
