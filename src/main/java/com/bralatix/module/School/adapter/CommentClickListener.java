package com.bralatix.module.School.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.JavaBean.School.SchoolClassBean;
import com.bralatix.JavaBean.School.SchoolCommentInfoBean;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

/**
 * Click handler for one comment row; it picks the dialog's menu items and hands the chosen index
 * to CommentDialogClickListener.
 */
final class CommentClickListener implements View.OnClickListener {
    final SchoolClassMainAdapter adapter;
    final int position;
    final SchoolCommentInfoBean comment;

    @Override
    public final void onClick(View view) {
        String str = comment.getUserName();
        // the course bean is not set at this point
        SchoolClassBean classBean1 = null;
        String classUserName = classBean1.getUserName();
        String[] strArr;
        // A matching name, compared with or without case, against the comment's author or the
        // course's author adds the third item, delete.
        if (classUserName.equalsIgnoreCase(AppConstants.userName) || classUserName.equals(AppConstants.userName) || str.equals(AppConstants.userName) || str.equalsIgnoreCase(AppConstants.userName)) {
            strArr = new String[]{adapter.context.getString(R.string.src_replycomment), adapter.context.getString(R.string.copytobroad), adapter.context.getString(R.string.src_delcomment)};
        } else {
            strArr = new String[]{adapter.context.getString(R.string.src_replycomment), adapter.context.getString(R.string.copytobroad)};
        }
        // Item order matters: CommentDialogClickListener treats index 0 as reply, 1 as copy and 2
        // as delete.
        Dialog create = new AlertDialog.Builder(new ContextThemeWrapper(adapter.context, R.style.AlertDialogCustom)).setItems(strArr, new CommentDialogClickListener(this)).create();
        create.setCanceledOnTouchOutside(true);
        create.show();
    }

    /**
     * Keeps the row position so the posted reply or delete event can point back at the right list
     * item.
     */
    CommentClickListener(SchoolClassMainAdapter schoolClassMainAdapter, int position, SchoolCommentInfoBean schoolCommentInfoBean) {
        this.adapter = schoolClassMainAdapter;
        this.position = position;
        this.comment = schoolCommentInfoBean;
    }
}
