/*
 * Copies the share's text to the system clipboard when the long-press dialog built by
 * ShareLongClickListener reports a choice.
 */
package com.bralatix.Share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class CopyContentDialogListener implements DialogInterface.OnClickListener {
    private ShareLongClickListener longClickListener;

    CopyContentDialogListener(ShareLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Index 0 is the single entry in that dialog's item array, so it is the copy action, and
        // any other index does nothing.
        switch (which) {
            case 0:
                ((ClipboardManager) this.longClickListener.holder.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", this.longClickListener.shareData.getShareContent()));
                return;
            default:
                return;
        }
    }
}
