/*
 * Handles a choice in the long-press dialog built by ShareLongClickListener2. Index 0 copies the
 * share's text to the system clipboard as plain text; any other index does nothing.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class CopyContentClickListener implements DialogInterface.OnClickListener {
    private ShareLongClickListener2 listener;

    CopyContentClickListener(ShareLongClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The clipboard service is fetched on each click from the activity held by the
                // long-click listener's adapter.
                ClipboardManager manager =
                        (ClipboardManager) listener.adapter.activity.getSystemService(Context
                                                                                       .CLIPBOARD_SERVICE);
                // "Copied Text" is only the clip's label; the copied content is getShareContent().
                ClipData clipData = ClipData.newPlainText("Copied Text", listener.data
                        .getShareContent());
                manager.setPrimaryClip(clipData);
                break;
            default:
                break;
        }
    }
}
