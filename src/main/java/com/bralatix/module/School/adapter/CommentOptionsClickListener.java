/*
 * On click, builds the option list for one comment and shows it in a themed dialog whose item taps
 * go to CommentOptionsDialogListener. That listener reads this object's position, comment and
 * adapter fields to act on the choice. Reply and copy are offered on every click; a third delete
 * entry is appended only when the check below matches the current user.
 */
package com.bralatix.module.School.adapter;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.JavaBean.School.SchoolCommentInfoBean;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class CommentOptionsClickListener implements View.OnClickListener {
    /**
     * Adapter row of the comment, forwarded unchanged in the reply and delete events.
     */
    final int position;
    final SchoolCommentInfoBean comment;
    final RecycleSchoolClassMainAdapter adapter;

    CommentOptionsClickListener(RecycleSchoolClassMainAdapter adapter, int position, SchoolCommentInfoBean comment) {
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        String userName = comment.getUserName();
        String adminUserName = adapter.classData.getUserName();
        String[] array;
        // the delete option is offered only when the current user owns the course or the comment
        if (adminUserName.equalsIgnoreCase(AppConstants.userName) || adminUserName.equals(AppConstants.userName) || userName.equals(AppConstants.userName) || userName.equalsIgnoreCase(AppConstants.userName)) {
            // Item order is a contract: CommentOptionsDialogListener maps index 0 to reply, 1 to
            // copy and 2 to delete, so reordering here changes what each tap does.
            array = new String[]{adapter.context.getString(R.string.src_replycomment), adapter.context.getString(R.string.copytobroad), adapter.context.getString(R.string.src_delcomment)};
        } else {
            array = new String[]{adapter.context.getString(R.string.src_replycomment), adapter.context.getString(R.string.copytobroad)};
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(adapter.context, R.style.AlertDialogCustom));
        AlertDialog mDialog = builder.setItems(array, new CommentOptionsDialogListener(this)).create();
        // Tapping outside closes the dialog without picking any item, so no option runs.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }
}
