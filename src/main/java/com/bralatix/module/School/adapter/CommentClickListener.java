/*
 * Shows an options dialog when a comment row is clicked. The dialog always offers reply and copy.
 * It adds a delete option when the logged-in user name matches the course owner or the comment
 * author. CommentDialogClickListener handles the chosen index by reading this listener's adapter,
 * position and comment fields, so those fields stay package-visible.
 */
package com.bralatix.module.School.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.JavaBean.School.SchoolClassBean;
import com.bralatix.JavaBean.School.SchoolCommentInfoBean;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class CommentClickListener implements View.OnClickListener {
    final SchoolClassMainAdapter adapter;
    /**
     * Row index in the adapter; it is passed unchanged into the reply and delete events.
     */
    final int position;
    final SchoolCommentInfoBean comment;

    @Override
    public final void onClick(View view) {
        String commentUserName = comment.getUserName();
        // the course bean is not set at this point
        SchoolClassBean classBean = null;
        String classUserName = classBean.getUserName();
        String[] items;
        // Each name is compared both exactly and ignoring case, so a match in either form adds the
        // third, delete item.
        if (classUserName.equalsIgnoreCase(AppConstants.userName) || classUserName.equals(AppConstants.userName) || commentUserName.equals(AppConstants.userName) || commentUserName.equalsIgnoreCase(AppConstants.userName)) {
            // Item order is a contract with CommentDialogClickListener: index 0 is reply, 1 is
            // copy and 2 is delete.
            items = new String[]{adapter.context.getString(R.string.src_replycomment), adapter.context.getString(R.string.copytobroad), adapter.context.getString(R.string.src_delcomment)};
        } else {
            items = new String[]{adapter.context.getString(R.string.src_replycomment), adapter.context.getString(R.string.copytobroad)};
        }
        Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(adapter.context, R.style.AlertDialogCustom)).setItems(items, new CommentDialogClickListener(this)).create();
        // A touch outside the dialog dismisses it without calling the item listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    CommentClickListener(SchoolClassMainAdapter schoolClassMainAdapter, int position, SchoolCommentInfoBean schoolCommentInfoBean) {
        this.adapter = schoolClassMainAdapter;
        this.position = position;
        this.comment = schoolCommentInfoBean;
    }
}
