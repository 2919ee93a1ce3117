/*
 * Makes the commenter of a tapped row the target of the next reply, or sends guests to the login
 * check instead.
 */
package com.bralatix.Find;

import android.view.View;

import com.bralatix.JavaBean.Task.TaskDetail.CommentData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoginChecker;

final class ReplyClickListener implements View.OnClickListener {
	private EventsDetailActivity.CommentAdapter adapter;
	private CommentData comment;
	
	ReplyClickListener(EventsDetailActivity.CommentAdapter adapter, CommentData comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		if (!AppConstants.isGuest) {
			// The target is kept in the activity until a successful submit in
			// CommentSubmitListener clears it back to null.
			adapter.activity.replyToUserId = comment.getUserId();
			adapter.activity.replyToUserName = comment.getUserName();
			// The hint becomes the reply prefix string followed by the name, showing who the next
			// comment answers.
			adapter.activity.commentEditText.setHint(adapter.activity.getString(R.string.events_comment_reply) + adapter.activity.replyToUserName);
			adapter.activity.inputMethodManager.showSoftInput(adapter.activity.commentEditText, 0);
		} else {
			LoginChecker.getInstance().checkLogin(adapter.activity);
		}
	}
}
