/*
 * Handles confirm and cancel on the fragment's transmit dialog. Confirming closes the dialog,
 * shows progress and sends a reset packet through the fragment's BLE manager, the same packet
 * MyActionListCallback.onTransmit sends. Cancelling closes it and clears the fragment's selected
 * file name.
 */
package com.bralatix.module.Robot.ActionList;

import com.bralatix.Widget.dialog.InputDialog;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.FileTransferManager;

final class ConnectConfirmListener implements InputDialog.InputDialogListener {
    private MyActionListFragment fragment;

    ConnectConfirmListener(MyActionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        this.fragment.transmitDialog.dismiss();
        this.fragment.showProgress();
        BleManager bleManager = this.fragment.robotController;
        FileTransferManager fileTransferManager = this.fragment.robotSender;
        // selectedFileName is not set here; whatever value the fragment already holds stays the
        // current file.
        bleManager.sendMessage(FileTransferManager.createResetPacket());
    }

    @Override
    public final void onCancel() {
        this.fragment.transmitDialog.dismiss();
        this.fragment.selectedFileName = null;
    }
}
