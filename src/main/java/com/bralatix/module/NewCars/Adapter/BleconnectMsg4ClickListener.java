/*
 * Click handler that posts a new BleconnectMsg built with code 4 on the default EventBus, for
 * whichever subscriber handles that code.
 */
package com.bralatix.module.NewCars.Adapter;

import android.view.View;

import com.bralatix.JavaBean.ble.BleconnectMsg;

import org.greenrobot.eventbus.EventBus;

final class BleconnectMsg4ClickListener implements View.OnClickListener {
    BleconnectMsg4ClickListener() {
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new BleconnectMsg(4));
    }
}
