/*
 * Shows the options menu for one comment. Everyone gets reply and copy; delete is added when the
 * current user name matches the share's author or the comment's author. The chosen index goes to a
 * CommentMoreDialogListener together with this listener and the position, so the indices mean 0
 * reply, 1 copy, 2 delete.
 */
package com.bralatix.Share.comment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.JavaBean.Share.CommentData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class CommentMoreClickListener implements View.OnClickListener {
    final CommentListActivity.CommentAdapter holder;
    final int position;

    CommentMoreClickListener(CommentListActivity.CommentAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String[] items = null;
        int position = this.position;
        String userName = this.holder.commentList.get(this.position).getUserName();
        // Deleting is offered only when the current user owns the share or wrote the comment
        if (this.holder.articleData.getString("userName").equalsIgnoreCase(AppConstants.userName) || this.holder.articleData.getString("userName").equals(AppConstants.userName) || userName.equals(AppConstants.userName) || userName.equalsIgnoreCase(AppConstants.userName)) {
            // The dialog listener acts on the item index, so reordering these strings changes
            // which action runs.
            items = new String[]{this.holder.context.getString(R.string.src_replycomment), this.holder.context.getString(R.string.copytobroad), this.holder.context.getString(R.string.src_delcomment)};
        } else {
            items = new String[]{this.holder.context.getString(R.string.src_replycomment), this.holder.context.getString(R.string.copytobroad)};
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this.holder.context, R.style.AlertDialogCustom));
        Dialog dialog = builder.setItems(items, new CommentMoreDialogListener(this,position)).create();
        // Touching outside the list closes the dialog without running any action.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
