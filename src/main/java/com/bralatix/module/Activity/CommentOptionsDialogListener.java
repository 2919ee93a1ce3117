/*
 * Carries out the option tapped in the comment options dialog, chosen by its index. Reply (0) and
 * delete (2) pass the row position to the adapter's listener when one is set, and do nothing
 * otherwise. Copy (1) puts the comment text on the system clipboard as plain text. Index 2 only
 * appears for the user's own comments.
 */
package com.bralatix.module.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 评论操作对话框选项监听
 */
final class CommentOptionsDialogListener implements DialogInterface.OnClickListener {
    private CommentOptionsClickListener owner;

    CommentOptionsDialogListener(CommentOptionsClickListener listener) {
        owner = listener;
    }

    /**
     * 点击对话框选项后回调
     *
     * @param dialog dialog
     * @param which  点击选项对象
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The indexes follow the item order built in CommentOptionsClickListener.onClick, so
        // changing that order means changing these cases.
        switch (which) {
            case 0:
                /* 点击回复选项 */
                if (owner.adapter.listener != null) {
                    owner.adapter.listener.onReply(owner.position);
                }
                break;
            case 1: {
                /* 点击复制选项 */
                ClipboardManager clipboard = (ClipboardManager) owner.adapter.
                        context.getSystemService(Context.CLIPBOARD_SERVICE);
                // "Copied Text" is only the clip's label; the copied content is the comment text
                // alone.
                ClipData clip = ClipData.newPlainText("Copied Text", owner.comment.getCommentContent());
                clipboard.setPrimaryClip(clip);
                break;
            }
            case 2:
                /* 点击删除选项 */
                if (owner.adapter.listener != null) {
                    owner.adapter.listener.onDelete(owner.position);
                }
                break;
            default:
                break;
        }
    }
}
