/*
 * Posts BleconnectMsg code 1 for a tap on the add tile, or code 2 with the position for a tap on a
 * picture.
 */
package com.bralatix.module.NewCars.Adapter;

import android.view.View;

import com.bralatix.JavaBean.ble.BleconnectMsg;

import org.greenrobot.eventbus.EventBus;

final class RecordCarPicClickListener implements View.OnClickListener {
    private RecordCarPicAdapter adapter;
    private int position;

    RecordCarPicClickListener(RecordCarPicAdapter recordCarPicAdapter, int i) {
        this.adapter = recordCarPicAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        // pics.size() is read at click time: with 3 pictures, position 3 is the add tile; with 9
        // there is no tile at 9, so every tap sends code 2.
        if (this.position == this.adapter.pics.size()) {
            EventBus.getDefault().post(new BleconnectMsg(1));
        } else {
            EventBus.getDefault().post(new BleconnectMsg(2, this.position));
        }
    }
}
