/*
 * Long-press handler for a chat avatar. It posts the sender's user name to the adapter's Handler
 * as a Message with what 79, and the handler decides what to do with it.
 */
package com.bralatix.module.go.camp;

import android.os.Message;
import android.view.View;

import com.bralatix.ble.dao.ClubMessage;

final class AtUserLongClickListener implements View.OnLongClickListener {
    private CampDialogAdapter adapter;
    private ClubMessage message;

    AtUserLongClickListener(CampDialogAdapter adapter, ClubMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View v) { // 长按头像，把用户名发送给 handler
        Message msg = adapter.handler.obtainMessage();
        msg.what = 79;
        msg.obj = message.getUserName();
        adapter.handler.sendMessage(msg);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
