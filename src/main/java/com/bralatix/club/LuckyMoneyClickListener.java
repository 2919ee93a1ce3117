/*
 * Forwards a red packet card tap to the adapter's OnRedPacketClickListener, if one is set, along
 * with the message and the stored int, which the adapter fills with the red packet id.
 */
package com.bralatix.club;

import android.view.View;

import com.bralatix.ble.dao.ClubMessage;

final class LuckyMoneyClickListener implements View.OnClickListener {
    private ClubMessageAdapter adapter;
    private ClubMessage message;
    private int position;

    LuckyMoneyClickListener(ClubMessageAdapter adapter, ClubMessage message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at tap time, so a listener set after this row was bound still
        // receives the tap.
        if (this.adapter.listener != null) {
            this.adapter.listener.onRedPacketClick(this.message, this.position);
        }
    }
}
