/*
 * Opens the album screen of a comment's author when their avatar is tapped, passing that author's
 * id, name and avatar in an Intent bundle.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Task.TaskDetail.CommentData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class CommentAvatarClickListener implements View.OnClickListener {
	private EventsDetailActivity.CommentAdapter adapter;
	private CommentData comment;
	CommentAvatarClickListener(EventsDetailActivity.CommentAdapter adapter, CommentData comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, AlbumActivity.class);
		Bundle b = new Bundle();
		// These three keys are the same ones UserAvatarClickListener2 sends, so AlbumActivity gets
		// identical extras from either list.
		b.putString("userId", comment.getUserId());
		b.putString("userName", comment.getUserName());
		b.putString("avatar", comment.getAvatar());
		intent.putExtras(b);
		adapter.activity.startActivity(intent);
	}
}
