/*
 * Tap handler for a red packet card. It forwards the message and its redPacketId to the adapter's
 * messageListener; the id is 0 when parsing failed, and nothing happens when no listener is set.
 */
package com.bralatix.module.go.camp;

import android.view.View;

import com.bralatix.ble.dao.ClubMessage;

final class LuckyMoneyClickListener2 implements View.OnClickListener {
    private CampDialogAdapter adapter;
    private ClubMessage message;
    private int redPacketId;

    LuckyMoneyClickListener2(CampDialogAdapter adapter, ClubMessage message, int redPacketId) {
        this.adapter = adapter;
        this.message = message;
        this.redPacketId = redPacketId;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.messageListener != null) { adapter.messageListener.onRedPacketClick(message, redPacketId); }
    }
}
