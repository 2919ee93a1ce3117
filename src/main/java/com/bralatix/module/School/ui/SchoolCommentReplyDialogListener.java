/*
 * Confirms the comment dialog. It closes the dialog, reads the text typed into the activity's
 * comment holder input, and passes that text with the reply bean to
 * SchoolClassMainActivity.sendComment.
 */
package com.bralatix.module.School.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bralatix.JavaBean.School.SchoolCommentReplyBean;

final class SchoolCommentReplyDialogListener implements View.OnClickListener {

    private SchoolClassMainActivity activity;
    private AlertDialog dialog;
    private SchoolCommentReplyBean bean;

    SchoolCommentReplyDialogListener(SchoolClassMainActivity schoolClassMainActivity, AlertDialog customDialog, SchoolCommentReplyBean data) {
        this.activity = schoolClassMainActivity;
        this.dialog = customDialog;
        this.bean = data;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first does not lose the input, because the text is read afterwards from the
        // EditText the holder still references.
        this.dialog.dismiss();
        //获取EditText中内容
        SchoolClassMainActivity.sendComment(activity, this.activity.commentHolder.mEtContent.getText().toString(), this.bean);
    }
}
