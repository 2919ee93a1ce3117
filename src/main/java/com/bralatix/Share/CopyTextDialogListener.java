/*
 * Handles the choice made in the long-press dialog built by ShareLongClickListener2 by copying the
 * post's share content to the system clipboard as plain text.
 */
package com.bralatix.Share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class CopyTextDialogListener implements DialogInterface.OnClickListener {
    private ShareLongClickListener2 parent;

    CopyTextDialogListener(ShareLongClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Index 0 is the only item that dialog lists; any other index is ignored.
            case 0:
                ClipboardManager cmb = (ClipboardManager) parent.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Copied Text", parent.shareData.getShareContent()));
                break;
            default:
                break;
        }
    }
}
