/*
 * Copies the order detail's copy text to the system clipboard when the first item of the
 * long-press dialog is chosen.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 复制对话框点击事件
 */
final class CopyDialogClickListener implements DialogInterface.OnClickListener
{
    private OrderDetailLongClickListener owner;

    CopyDialogClickListener(OrderDetailLongClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
            // Index 0 is the dialog's single copy entry; any other index does nothing. The clip is
            // plain text labelled Copied Text and replaces the clipboard's current primary clip.
            case 0:
                ClipboardManager clipboardManager = (ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Copied Text", owner.activity.orderDetail.getCopyText());
                clipboardManager.setPrimaryClip(clipData);
                break;
        }
    }
}
