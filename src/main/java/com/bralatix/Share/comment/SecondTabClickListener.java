/*
 * Posts message 88 to the adapter's handler, which selects tab 1, the comment list, and either
 * loads it or closes the refresh indicator.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.view.View;

/**
 * 发送切换标签的消息
 *
 */
final class SecondTabClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter owner;

    SecondTabClickListener(CommentListActivity.CommentAdapter comment) {
        this.owner = comment;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 88;
        owner.handler.sendMessage(msg);
    }
}
