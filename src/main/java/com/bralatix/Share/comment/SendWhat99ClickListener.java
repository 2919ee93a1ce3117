/*
 * Click listener that sends a Message with what = 99 to the adapter's handler. That handler
 * decides what the click does.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.view.View;

final class SendWhat99ClickListener implements View.OnClickListener {

    private CommentListActivity.CommentAdapter holder;

    SendWhat99ClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // A fresh Message goes out on every click, with no arguments or object attached.
        Message msg = new Message();
        msg.what = 99;
        holder.handler.sendMessage(msg);
    }
}
