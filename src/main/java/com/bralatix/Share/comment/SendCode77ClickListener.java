/*
 * Forwards each tap to the adapter's handler as a message with what 77, with no arguments or
 * object attached.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.view.View;

final class SendCode77ClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;

    SendCode77ClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Message message = new Message();
        message.what = 77;
        this.holder.handler.sendMessage(message);
    }
}
