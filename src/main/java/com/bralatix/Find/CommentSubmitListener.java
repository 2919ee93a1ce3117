/*
 * Handles the server's reply to a submitted comment. On success it builds the comment locally from
 * the input text and the current user, puts it at the top of the list and resets the input.
 */
package com.bralatix.Find;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.JavaBean.Task.TaskDetail.CommentData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

final class CommentSubmitListener implements Response.Listener {
	private EventsDetailActivity activity;
	CommentSubmitListener(EventsDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onResponse(Object response) {
		ResponseBean applyResponse = (ResponseBean) response;
		activity.commentButton.setOnClickListener(activity);
		activity.progressLayout.setVisibility(View.GONE);
		if (applyResponse.getCode().equals(AppConstants.SUCCESS_CODE)) {
			CommentData comment = new CommentData();
			// The text is read here, before the setText("") below clears it, so the new comment
			// holds what was sent.
			comment.setCommentContent(activity.commentEditText.getText().toString());
			comment.setAvatar(AppConstants.currentUser.getAvatar());
			comment.setUserName(AppConstants.currentUser.getUserName());
			comment.setUserType(AppConstants.currentUser.getUserType());
			comment.setUserId(AppConstants.currentUser.getUserId());
			
			if (activity.replyToUserName != null) {
				comment.setReplyToUserName(activity.replyToUserName);
			}
			// The "kk" pattern gives hours 1 to 24, so a comment posted at 00:30 shows as 24:30.
			comment.setCreateTime(new SimpleDateFormat("yy-MM-dd kk:mm").format(new Date()));
			activity.comments.add(0, comment);
			// Clearing the reply target means the next comment is a plain one unless
			// ReplyClickListener sets a target again.
			activity.replyToUserName = null;
			activity.replyToUserId = null;
			activity.commentEditText.setHint(activity.getString(R.string.events_comment_comment));
			activity.commentEditText.setText("");
			activity.inputMethodManager.hideSoftInputFromWindow(activity.commentEditText.getApplicationWindowToken(), 0);
			activity.commentAdapter.notifyDataSetChanged();
		}
	}
}
