/*
 * Callback for the add-music question in the save flow. Confirm opens MusicListActivity with
 * request code 9, and the activity's onActivityResult turns its result into a save. Cancel saves
 * without music, overwriting editName when editing or asking for a name otherwise.
 */
package com.bralatix.module.Robot.RobotAction;

import android.content.Intent;

import com.bralatix.JavaBean.Robot.ActionFile;
import com.bralatix.Widget.dialog.InputDialog;

final class AddMusicListener implements InputDialog.InputDialogListener{
    private ActionCombinationActivity activity;

    AddMusicListener(ActionCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.startActivityForResult(new Intent(activity, MusicListActivity.class), 9);
    }

    @Override
    public final void onCancel() {
        //確定保存動畫
        activity.downloadDialog.dismiss();
        // Null keeps buildActionFile from touching the music, so an edited file keeps the music it
        // was loaded with.
        activity.selectedMusic = null;

        //如果编辑模式，那么直接保存，如果新建模式，则显示输入框
        if (activity.editName == null) {
            activity.showNameDialog();
        } else {
            ActionFile file = activity.buildActionFile(activity.mScaleView.getActions());
            activity.actionFileManager.saveAction(activity.editName, file);
            activity.setResult(100);
            activity.finish();
        }
    }
}
