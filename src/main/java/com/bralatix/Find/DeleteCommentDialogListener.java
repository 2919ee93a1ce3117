/*
 * Routes the chosen item of the comment menu to the activity's comment deletion, with the row
 * position and the comment's id.
 */
package com.bralatix.Find;

import android.content.DialogInterface;

final class DeleteCommentDialogListener implements DialogInterface.OnClickListener {
	private CommentLongClickListener listener;
	DeleteCommentDialogListener(CommentLongClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// The id is the index of the tapped item; only index 0, the single delete entry, is
		// handled.
		switch (id) {
		case 0:
			listener.adapter.activity.deleteComment(listener.position, listener.comment.getTaskCommentId());
			break;
		}
	}
}
