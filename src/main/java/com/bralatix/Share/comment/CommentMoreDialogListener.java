package com.bralatix.Share.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.Share.CommentData;
import com.bralatix.util.HttpUtil;

/**
 * The comment menu of CommentMoreClickListener: 0 replies to the comment's author (message 123),
 * 1 copies the comment, 2 deletes it.
 */
final class CommentMoreDialogListener implements DialogInterface.OnClickListener {
    private CommentMoreClickListener owner;
    private int position;

    CommentMoreDialogListener(CommentMoreClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommentData comment = owner.holder.commentList.get(position);
        switch (which) {
            case 0:
                Message message = new Message();
                message.what = 123;
                Bundle data = new Bundle();
                data.putString("replyToUserId", comment.getUserId());
                data.putString("replyUserName", comment.getUserName());
                message.setData(data);
                owner.holder.handler.sendMessage(message);
                break;
            case 1:
                ((ClipboardManager) owner.holder.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", comment.getCommentContent()));
                break;
            case 2:
                OkhttpRequest request = new OkhttpRequest();
                request.put("shareArticleCommentId", comment.getShareArticleCommentId());
                try {
                    HttpUtil.postJsonData(CommentListActivity.url("deleteShareComment"), request, new DeleteCommentCallback(owner.holder, position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
