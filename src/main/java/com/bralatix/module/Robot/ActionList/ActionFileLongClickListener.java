/*
 * Handles a long press on an action-file row by showing a list dialog whose items depend on the
 * adapter's mode, or a toast when the robot is not connected. Story and Dance modes get a
 * delete-only menu, ByHand gets rename and delete, and every other mode gets edit, rename, delete
 * and transmit. The chosen index goes to the matching dialog listener, which reads this object's
 * file and adapter fields. The item order built here must therefore match the case numbers in
 * those listeners' switches.
 */
package com.bralatix.module.Robot.ActionList;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.Robot.ActionFile;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.ble.R;

final class ActionFileLongClickListener implements View.OnLongClickListener {
    final ActionFile file;
    final ActionFileAdapter adapter;

    ActionFileLongClickListener(ActionFileAdapter adapter, ActionFile file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final boolean onLongClick(View view) {
        BleManager instance = BleManager.getInstance();
        if (!instance.isConnected()) {
            Toast.makeText(this.adapter.context, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
        } else if ("Story".equals(this.adapter.mode) || "Dance".equals(this.adapter.mode)) {
            // Tapping outside the dialog closes it without calling the item listener.
            Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this.adapter.context, R.style.AlertDialogCustom)).setItems(new String[]{this.adapter.context.getString(R.string.robot_action_delete)}, new StoryDanceDialogListener(this)).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if ("ByHand".equals(this.adapter.mode)) {
            Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this.adapter.context, R.style.AlertDialogCustom)).setItems(new String[]{this.adapter.context.getString(R.string.robot_action_rename), this.adapter.context.getString(R.string.robot_action_delete)}, new ByHandDialogListener(this)).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this.adapter.context, R.style.AlertDialogCustom)).setItems(new String[]{this.adapter.context.getString(R.string.robot_action_edit), this.adapter.context.getString(R.string.robot_action_rename), this.adapter.context.getString(R.string.robot_action_delete), this.adapter.context.getString(R.string.robot_action_transmit)}, new DefaultDialogListener(this)).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
        // consume the long press so the item's click (play) does not fire as well
        return true;
    }
}
