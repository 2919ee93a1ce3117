/*
 * Handles a choice in the copy dialog built by CopyLongClickListener. Picking the first item puts
 * the host's post text on the clipboard as plain text.
 */
package com.bralatix.Share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class CopyDialogClickListener implements DialogInterface.OnClickListener {

    private CopyLongClickListener dialogHost;

    CopyDialogClickListener(CopyLongClickListener copyLongClickListener) {
        dialogHost = copyLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The dialog lists only one item, at index 0, so any other index does nothing.
        switch (i) {
            case 0:
                ClipboardManager clipboard = (ClipboardManager) dialogHost.adapter.activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", dialogHost.data.getShareContent());
                clipboard.setPrimaryClip(clip);
                break;
        }
    }
}
