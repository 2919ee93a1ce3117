/*
 * Maps the four-item default long-press menu to the adapter's listener: edit, rename, delete and
 * transmit, in the order ActionFileLongClickListener builds them. Edit and transmit go through
 * only when the file's status is 0 or 2; for any other status a toast says the action cannot be
 * done. All four do nothing when no listener is set, and unknown indexes are ignored.
 */
package com.bralatix.module.Robot.ActionList;

import android.content.DialogInterface;
import android.widget.Toast;

import com.bralatix.ble.R;

final class DefaultDialogListener implements DialogInterface.OnClickListener {
    private ActionFileLongClickListener outer;

    DefaultDialogListener(ActionFileLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if (this.outer.adapter.listener != null) {
                    // The status check runs only after the listener check, so with no listener no
                    // toast appears either.
                    if (this.outer.file.getStatus() == 0 || this.outer.file.getStatus() == 2) {
                        this.outer.adapter.listener.onEdit(this.outer.file.getName());
                        return;
                    } else {
                        Toast.makeText(this.outer.adapter.context, R.string.robot_action_edit_cannot, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
            case 1:
                if (this.outer.adapter.listener != null) {
                    this.outer.adapter.listener.onRename(this.outer.file.getName());
                    return;
                }
                return;
            case 2:
                if (this.outer.adapter.listener != null) {
                    this.outer.adapter.listener.onDelete(this.outer.file.getName());
                    return;
                }
                return;
            case 3:
                if (this.outer.adapter.listener != null) {
                    // Same status rule as edit: status 1, for example, shows the cannot-transmit
                    // toast instead of calling onTransmit.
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
