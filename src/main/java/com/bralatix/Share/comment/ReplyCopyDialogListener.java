/*
 * Handles the choice made in the dialog that ReplyCopyLongClickListener opens. Choosing the first
 * item puts the article data's "shareContent" text on the system clipboard as plain text.
 */
package com.bralatix.Share.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class ReplyCopyDialogListener implements DialogInterface.OnClickListener {

    private ReplyCopyLongClickListener parent;

    ReplyCopyDialogListener(ReplyCopyLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // The dialog has a single item, so only index 0 does anything; any other index falls
        // through with no effect.
        switch (which) {
            // 复制
            case 0: {
                // 获取剪贴板管理器
                ClipboardManager systemService = (ClipboardManager) parent.holder.context.getSystemService
                        (Context.CLIPBOARD_SERVICE);

                // 创建普通字符型ClipData
                ClipData clipData = ClipData.newPlainText("Copied Text", parent.holder.articleData.getString("shareContent"));

                // 将ClipData内容放到系统剪贴板里。
                systemService.setPrimaryClip(clipData);
                break;
            }
        }
    }
}
