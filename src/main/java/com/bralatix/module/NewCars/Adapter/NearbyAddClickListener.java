/*
 * Click handler for the leading tile of the nearby-people list; it posts a BleconnectMsg with code
 * 3 on the default EventBus.
 */
package com.bralatix.module.NewCars.Adapter;

import android.view.View;

import com.bralatix.JavaBean.ble.BleconnectMsg;

import org.greenrobot.eventbus.EventBus;

final class NearbyAddClickListener implements View.OnClickListener {
    NearbyAddClickListener() {
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new BleconnectMsg(3));
    }
}
