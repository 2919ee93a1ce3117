/*
 * Offers a one-item delete menu on a long press of a comment, but only to users allowed to remove
 * it. The chosen item goes to DeleteCommentDialogListener, which reads this listener's comment and
 * position.
 */
package com.bralatix.Find;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.JavaBean.Task.TaskDetail.CommentData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class CommentLongClickListener implements View.OnLongClickListener {
	final CommentData comment;
	final EventsDetailActivity.CommentAdapter adapter;
	final int position;
	CommentLongClickListener(EventsDetailActivity.CommentAdapter adapter, CommentData comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final boolean onLongClick(View v) {
		// Only the task's author or the comment's own author sees the menu; for anyone else the
		// long press shows nothing.
		if (AppConstants.userName.equals(adapter.activity.task.getUserName())
				|| AppConstants.userName.equals(comment.getUserName())) {
			String[] ss = { adapter.activity.getString(R.string.src_delcomment) };
			Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(adapter.activity, R.style.AlertDialogCustom))
					.setItems(ss, new DeleteCommentDialogListener(this)).create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
		// Returning false leaves the long press unconsumed, so the view's normal click handling
		// can still run when it is released.
		return false;
	}
}
