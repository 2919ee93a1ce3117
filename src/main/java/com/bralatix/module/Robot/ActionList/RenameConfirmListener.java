/*
 * Checks the new name typed in the fragment's input dialog and, when it is usable, sends a rename
 * packet for the original file. Blank input shows a toast and keeps the dialog open. The extension
 * comes from the fragment's actionType, and a name that matches a file in actionFiles shows an
 * already-exists toast.
 */
package com.bralatix.module.Robot.ActionList;

import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.Robot.ActionFile;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.FileTransferManager;
import com.bralatix.ble.R;

import java.util.Iterator;

final class RenameConfirmListener implements View.OnClickListener {
    private String originalName;
    private MyActionListCallback outer;

    RenameConfirmListener(MyActionListCallback callback, String name) {
        this.outer = callback;
        this.originalName = name;
    }

    @Override
    public final void onClick(View view) {
        // trim makes input of only spaces count as blank.
        if ("".equals(this.outer.fragment.inputDialog.nameEdit.getText().toString().trim())) {
            Toast.makeText(this.outer.fragment.getActivity(), R.string.mycar_paint_inputDialog_name_null, Toast.LENGTH_SHORT).show();
            return;
        }
        String newFileName ;
        // actionType must not be null, since a switch on a null String throws; the labels match
        // exactly as written, e.g. "walk" under "ByHand" becomes walk.rcd.
        switch (this.outer.fragment.actionType) {
            case "MyAcion":
                newFileName = this.outer.fragment.inputDialog.nameEdit.getText().toString().trim() + ".act";
                break;
            case "ByHand":
                newFileName = this.outer.fragment.inputDialog.nameEdit.getText().toString().trim() + ".rcd";
                break;
            default:
                newFileName = "";
                break;
        }
        // The match is exact and case-sensitive on the full name with extension, so "Walk.rcd"
        // does not clash with "walk.rcd".
        Iterator it = this.outer.fragment.actionFiles.iterator();
        while (it.hasNext()) {
            if (((ActionFile) it.next()).getName().equals(newFileName)) {
                Toast.makeText(this.outer.fragment.getActivity(), R.string.robot_action_rename_exist, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        this.outer.fragment.inputDialog.dismiss();
        this.outer.fragment.showProgress();
        // The original name, not the new one, becomes the selected file.
        this.outer.fragment.selectedFileName = this.originalName;
        BleManager bleManager = this.outer.fragment.robotController;
        FileTransferManager fileTransferManager = this.outer.fragment.robotSender;
        bleManager.sendMessage(FileTransferManager.createRenamePacket(this.originalName, newFileName));
    }
}
