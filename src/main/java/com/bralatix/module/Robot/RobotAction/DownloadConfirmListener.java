/*
 * Callback for the preview confirmation. Confirm closes the dialog, shows progress and sends the
 * reset packet that starts the activity's reply chain; the progress stays until a reply or timeout
 * closes it. Cancel only closes the dialog.
 */
package com.bralatix.module.Robot.RobotAction;

import com.bralatix.Widget.dialog.InputDialog;
import com.bralatix.bluetooth.FileTransferManager;

final class DownloadConfirmListener implements InputDialog.InputDialogListener{
    private ActionCombinationActivity activity;

    DownloadConfirmListener(ActionCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.downloadDialog.dismiss();
        activity.showLoadingProgress();
        activity.robotManager.sendMessage(FileTransferManager.createResetPacket());
    }

    @Override
    public final void onCancel() {
        activity.downloadDialog.dismiss();
    }
}
