/*
 * Posts a message whose what is 88 to the adapter's handler on each tap. No data is attached, so
 * the code alone carries the request.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.view.View;

final class ScrollSendCode88ClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;

    ScrollSendCode88ClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Message message = new Message();
        message.what = 88;
        this.holder.handler.sendMessage(message);
    }
}
