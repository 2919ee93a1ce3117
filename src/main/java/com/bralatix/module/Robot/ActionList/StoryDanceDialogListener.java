/*
 * Maps the Story and Dance long-press menu to the adapter's listener. Index 0 asks to delete the
 * pressed file. Index 1 asks to transmit it when its status is 0 or 2, and otherwise shows a
 * cannot-transmit toast. With no listener set, or for any other index, nothing happens.
 */
package com.bralatix.module.Robot.ActionList;

import android.content.DialogInterface;
import android.widget.Toast;

import com.bralatix.ble.R;

final class StoryDanceDialogListener implements DialogInterface.OnClickListener {
    private ActionFileLongClickListener outer;

    StoryDanceDialogListener(ActionFileLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if (this.outer.adapter.listener != null) {
                    this.outer.adapter.listener.onDelete(this.outer.file.getName());
                    return;
                }
                return;
            case 1:
                if (this.outer.adapter.listener != null) {
                    // Same status rule as the default menu's transmit item: status 2, for example,
                    // calls onTransmit with the full file name.
                    if (this.outer.file.getStatus() == 0 || this.outer.file.getStatus() == 2) {
                        this.outer.adapter.listener.onTransmit(this.outer.file.getName());
                        return;
                    } else {
                        Toast.makeText(this.outer.adapter.context, R.string.robot_action_transmit_cannot, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
