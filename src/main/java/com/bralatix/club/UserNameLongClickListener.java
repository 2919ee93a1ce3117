/*
 * On a long press of a sender's avatar, sends that sender's name to the adapter's handler as a
 * message with what set to 79.
 */
package com.bralatix.club;

import android.os.Message;
import android.view.View;

import com.bralatix.ble.dao.ClubMessage;

final class UserNameLongClickListener implements View.OnLongClickListener {
    private ClubMessageAdapter adapter;
    private ClubMessage message;

    UserNameLongClickListener(ClubMessageAdapter adapter, ClubMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View v) {
        // obtainMessage takes a Message from the pool, and sendMessage queues it on the handler's
        // thread.
        Message msg = this.adapter.handler.obtainMessage();
        msg.what = 79;
        msg.obj = this.message.getUserName();
        this.adapter.handler.sendMessage(msg);
        // Returning true consumes the long press, so the avatar's click action does not also fire.
        return true;
    }
}
