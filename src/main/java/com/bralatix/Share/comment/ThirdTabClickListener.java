/*
 * Posts message 99 to the adapter's handler, which selects tab 3, the reward list, and either
 * loads it or closes the refresh indicator.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.view.View;

/**
 * 发送切换标签的消息
 *
 */
final class ThirdTabClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter owner;

    ThirdTabClickListener(CommentListActivity.CommentAdapter comment) {
        this.owner = comment;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 99;
        owner.handler.sendMessage(msg);
    }
}
