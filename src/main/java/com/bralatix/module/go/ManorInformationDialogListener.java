/*
 * Answers the three actions of ManorActivity's information dialog, each using the owner data in
 * landDetail, which must already be loaded. Sending a message opens a note dialogue with the owner
 * and closes the dialog. The other two actions return RESULT_OK to the caller with a check code
 * and the owner's userId, then finish the activity.
 */
package com.bralatix.module.go;

import android.app.Activity;
import android.content.Intent;

import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.view.InformationDialog;

final class ManorInformationDialogListener implements InformationDialog.Listener {

    private ManorActivity activity;

    ManorInformationDialogListener(ManorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendMessage() {
        MaterialUtil.startNoteDialogue(activity, activity.landDetail.getData().getUserId() + "", activity.landDetail.getData().getAvatar() + "", activity.landDetail.getData().getUserName());
        activity.informationDialog.dismiss();
    }

    @Override
    public void onGetLand() {
        Intent intent = new Intent();
        // check is 1 here and 2 for edit name, which lets the caller tell the two actions apart.
        intent.putExtra("check", 1);
        intent.putExtra("userId", activity.landDetail.getData().getUserId());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onEditName() {
        Intent intent = new Intent();
        intent.putExtra("check", 2);
        intent.putExtra("userId", activity.landDetail.getData().getUserId());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
