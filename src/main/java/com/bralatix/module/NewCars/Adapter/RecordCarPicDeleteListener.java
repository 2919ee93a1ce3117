/*
 * Posts a BleconnectMsg with code 5 and the bound picture position on the default EventBus;
 * removing the picture is left to the event's subscriber.
 */
package com.bralatix.module.NewCars.Adapter;

import android.view.View;

import com.bralatix.JavaBean.ble.BleconnectMsg;

import org.greenrobot.eventbus.EventBus;

final class RecordCarPicDeleteListener implements View.OnClickListener {
    private int position;

    RecordCarPicDeleteListener(int i) {
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new BleconnectMsg(5, this.position));
    }
}
