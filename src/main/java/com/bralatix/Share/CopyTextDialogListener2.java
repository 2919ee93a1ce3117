/*
 * Handles a choice in the copy dialog built by ShareCopyLongClickListener, reaching the context
 * and the share through that listener's fields.
 */
package com.bralatix.Share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class CopyTextDialogListener2 implements DialogInterface.OnClickListener {
    private ShareCopyLongClickListener owner;

    CopyTextDialogListener2(ShareCopyLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Index 0 is the dialog's single item. It puts the share content on the clipboard as
            // plain text labelled "Copied Text"; any other index does nothing.
            case 0:
                ClipboardManager clipboardManager = (ClipboardManager) owner.owner.context.getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clipData = ClipData.newPlainText("Copied Text", owner.shareData.getShareContent());
                clipboardManager.setPrimaryClip(clipData);
                break;

            default:
        }
    }
}
