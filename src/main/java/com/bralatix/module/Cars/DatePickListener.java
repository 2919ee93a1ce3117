/*
 * When a network time arrives, encodes it with CarMessageCodec into a time frame and writes that
 * frame out through the fragment's bluetooth manager.
 */
package com.bralatix.module.Cars;

import java.util.Date;

import com.bralatix.bluetooth.CarMessageCodec;
import com.bralatix.util.NetworkTimeFetcher;

/**
 * NetworkTimeFetcher.OnTimeListener接口类实现
 */

final class DatePickListener implements NetworkTimeFetcher.OnTimeListener {

    private CarFragment fragment;

    DatePickListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeReceived(Date date) {
        fragment.bluetoothManager.writeMessage(CarMessageCodec.buildTimeFrame(date));
    }
}
