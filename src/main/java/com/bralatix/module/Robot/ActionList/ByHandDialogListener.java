/*
 * Maps the two-item ByHand long-press menu to the adapter's listener: index 0 requests a rename
 * and index 1 a delete of the pressed file, by its full name. Nothing happens when no listener is
 * set or for any other index.
 */
package com.bralatix.module.Robot.ActionList;

import android.content.DialogInterface;

final class ByHandDialogListener implements DialogInterface.OnClickListener {
    private ActionFileLongClickListener outer;

    ByHandDialogListener(ActionFileLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Indexes follow the ByHand item order built in ActionFileLongClickListener.
        switch (which) {
            case 0:
                if (this.outer.adapter.listener != null) {
                    this.outer.adapter.listener.onRename(this.outer.file.getName());
                    return;
                }
                return;
            case 1:
                if (this.outer.adapter.listener != null) {
                    this.outer.adapter.listener.onDelete(this.outer.file.getName());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
