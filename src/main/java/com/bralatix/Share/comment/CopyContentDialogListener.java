/*
 * Handles the choice from the one-item copy dialog. Item 0 puts the share text, read from the
 * adapter's articleData under shareContent, on the system clipboard as plain text labelled Copied
 * Text. Any other index does nothing.
 */
package com.bralatix.Share.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class CopyContentDialogListener implements DialogInterface.OnClickListener {
    private CopyContentLongClickListener owner;

    CopyContentDialogListener(CopyContentLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                ((ClipboardManager) this.owner.holder.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", this.owner.holder.articleData.getString("shareContent")));
                break;
            default:
                break;
        }

    }
}
