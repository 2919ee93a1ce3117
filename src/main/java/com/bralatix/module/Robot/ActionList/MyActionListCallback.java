/*
 * Carries out the action-file requests that come from ActionFileAdapter's rows on behalf of
 * MyActionListFragment. Play and transmit send a packet through the fragment's BLE manager at
 * once. Rename and delete first open one of the fragment's dialogs and attach a confirm listener
 * that sends the packet later. Edit opens ActionCombinationActivity. Every request except edit
 * checks the connection first and shows a connection-lost toast when it is down. Each path that
 * sends a packet stores a file name in the fragment's selectedFileName.
 */
package com.bralatix.module.Robot.ActionList;

import android.content.Intent;
import android.widget.Toast;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.FileTransferManager;
import com.bralatix.ble.R;
import com.bralatix.module.Robot.RobotAction.ActionCombinationActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.ToastUtil;

final class MyActionListCallback implements ActionFileAdapter.OnActionFileListener{
    final MyActionListFragment fragment;

    MyActionListCallback(MyActionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlay(String name) {
        // The rapid-click check comes first, so a debounced tap produces neither a packet nor a
        // toast.
        if (!ToastUtil.isRapidClickOne()) {
            if (this.fragment.robotController.isConnected()) {
                this.fragment.selectedFileName = name;
                BleManager bleManager = this.fragment.robotController;
                FileTransferManager fileTransferManager = this.fragment.robotSender;
                // Play sends the path packet without showing progress, unlike transmit.
                bleManager.sendMessage(FileTransferManager.createPathPacket(name));
            } else {
                Toast.makeText(this.fragment.getActivity(), R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onTransmit(String name) {
        if (!ToastUtil.isRapidClickOne()) {
            if (this.fragment.robotController.isConnected()) {
                this.fragment.showProgress();
                this.fragment.selectedFileName = name;
                BleManager bleManager = this.fragment.robotController;
                FileTransferManager fileTransferManager = this.fragment.robotSender;
                // The reset packet carries no file name; the name is kept only in
                // selectedFileName.
                bleManager.sendMessage(FileTransferManager.createResetPacket());
            } else {
                Toast.makeText(this.fragment.getActivity(), R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onRename(String name) {
        if (this.fragment.robotController.isConnected()) {
            this.fragment.inputDialog.show();
            // -2 is WindowManager.LayoutParams.WRAP_CONTENT, giving a full-width dialog of natural
            // height, the same sizing DownloadClickListener uses.
            this.fragment.inputDialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), -2);
            this.fragment.inputDialog.titleView.setText(R.string.robot_action_input_name);
            // Fresh listeners on every rename replace the earlier ones, so confirm always renames
            // the file from the latest request.
            this.fragment.inputDialog.confirmView.setOnClickListener(new RenameConfirmListener(this, name));
            this.fragment.inputDialog.cancelView.setOnClickListener(new RenameCancelListener(this));
        } else {
            Toast.makeText(this.fragment.getActivity(), R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDelete(String name) {
        if (this.fragment.robotController.isConnected()) {
            this.fragment.transmitDialog.show();
            this.fragment.transmitDialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), -2);
            this.fragment.transmitDialog.setTitle(R.string.robot_action_is_delete);
            // The delete question reuses the fragment's transmitDialog; assigning callback
            // replaces any earlier callback on that dialog.
            this.fragment.transmitDialog.callback = new DeleteConfirmListener(this, name);
        } else {
            Toast.makeText(this.fragment.getActivity(), R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onEdit(String name) {
        // Edit skips the connection check; the editor's result comes back through the hosting
        // activity with request code 100.
        Intent intent = new Intent(this.fragment.getActivity(), ActionCombinationActivity.class);
        intent.putExtra("edit_name", name);
        this.fragment.getActivity().startActivityForResult(intent, 100);
    }
}
