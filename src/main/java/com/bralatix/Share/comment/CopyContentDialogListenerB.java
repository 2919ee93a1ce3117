/*
 * Dialog handler paired with CopyContentLongClickListenerB. Choosing item 0, the only item, copies
 * the shareContent string from the adapter's articleData to the system clipboard as plain text
 * labelled Copied Text; other indices are ignored.
 */
package com.bralatix.Share.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class CopyContentDialogListenerB implements DialogInterface.OnClickListener {
    private CopyContentLongClickListenerB owner;

    CopyContentDialogListenerB(CopyContentLongClickListenerB owner) {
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
