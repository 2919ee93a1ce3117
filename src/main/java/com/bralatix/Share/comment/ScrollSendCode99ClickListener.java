/*
 * Each tap sends a message with what equal to 99 and no payload to the handler held by the
 * adapter, which acts on it.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.view.View;

final class ScrollSendCode99ClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;

    ScrollSendCode99ClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Message message = new Message();
        message.what = 99;
        this.holder.handler.sendMessage(message);
    }
}
