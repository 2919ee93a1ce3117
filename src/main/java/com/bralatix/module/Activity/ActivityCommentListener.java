/*
 * Handles reply and delete taps on the comment list of an ActivityDetailActivity. Each action
 * first looks up the CommentData at the tapped position in the activity's loaded comment list, and
 * does nothing if no activity or comment list is loaded yet.
 */
package com.bralatix.module.Activity;

import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.JavaBean.Task.TaskDetail.CommentData;
import com.bralatix.ble.R;

final class ActivityCommentListener implements CommentAdapter.CommentActionListener {
    final ActivityDetailActivity activity;

    ActivityCommentListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReply(int position) {
        if (this.activity.activity != null && this.activity.activity.getCommentList() != null) {
            // The position must be a valid index into the loaded comment data, since it is used
            // directly to read the list.
            CommentData data = this.activity.activity.getCommentList().getData().get(position);
            this.activity.commentDialog.show();
            this.activity.commentDialog.setTitle(R.string.activity_detail_reply_write);
            this.activity.commentDialog.setHintText(this.activity.getString(R.string.events_comment_reply) + data.getUserName());
            // The new dialog listener holds this listener and the comment being answered, so the
            // reply target is fixed when the dialog opens.
            this.activity.commentDialog.listener = new ActivityCommentDialogListener(this, data);
        }
    }

    @Override
    public final void onDelete(int position) {
        if (this.activity.activity != null && this.activity.activity.getCommentList() != null) {
            CommentData data = this.activity.activity.getCommentList().getData().get(position);
            // Deletion is only sent as an HTTP request keyed by the comment's task comment id;
            // this method does not change the local list.
            this.activity.requestHttpResponse(ActivityApiManager.deleteActivityComment(data.getTaskCommentId()));
        }
    }
}
