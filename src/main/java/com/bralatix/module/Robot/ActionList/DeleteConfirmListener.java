/*
 * Handles confirm and cancel on the delete question that MyActionListCallback.onDelete puts on the
 * fragment's transmit dialog. Confirming closes the dialog, shows progress, records the file as
 * the fragment's selected file and sends a delete packet naming it through the BLE manager.
 * Cancelling only closes the dialog.
 */
package com.bralatix.module.Robot.ActionList;

import com.bralatix.Widget.dialog.InputDialog;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.FileTransferManager;

final class DeleteConfirmListener implements InputDialog.InputDialogListener {
    private String name;
    private MyActionListCallback outer;

    DeleteConfirmListener(MyActionListCallback outer, String name) {
        this.outer = outer;
        this.name = name;
    }

    @Override
    public final void onConfirm() {
        this.outer.fragment.transmitDialog.dismiss();
        this.outer.fragment.showProgress();
        // The name is stored on the fragment before the packet is sent.
        this.outer.fragment.selectedFileName = this.name;
        BleManager bleManager = this.outer.fragment.robotController;
        FileTransferManager fileTransferManager = this.outer.fragment.robotSender;
        bleManager.sendMessage(FileTransferManager.createDeletePacket(this.name));
    }

    @Override
    public final void onCancel() {
        this.outer.fragment.transmitDialog.dismiss();
    }
}
