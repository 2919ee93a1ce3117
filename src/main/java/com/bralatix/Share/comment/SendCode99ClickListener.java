/*
 * A tap sends the adapter's handler a new message with what 99, leaving its arg and obj fields
 * unset.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.view.View;

final class SendCode99ClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;

    SendCode99ClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Message message = new Message();
        message.what = 99;
        this.holder.handler.sendMessage(message);
    }
}
