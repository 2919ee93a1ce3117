/*
 * Posts message 77 to the adapter's handler, which selects tab 2, the like list, and either loads
 * it or closes the refresh indicator.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.view.View;

/**
 * 发送切换标签的消息
 *
 */
final class FirstTabClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter owner;

    FirstTabClickListener(CommentListActivity.CommentAdapter comment) {
        this.owner = comment;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 77;
        owner.handler.sendMessage(msg);
    }
}
