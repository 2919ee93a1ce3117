/*
 * On tap, sends a new message with what set to 77 and no payload to the adapter's handler, which
 * decides what the code does.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.view.View;

final class ScrollSendCode77ClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;

    ScrollSendCode77ClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Message message = new Message();
        message.what = 77;
        this.holder.handler.sendMessage(message);
    }
}
