/*
 * Handles fast-info broadcasts by decoding the intent's "FastInformation" bytes into the
 * fragment's car, then posting message 1 to the fragment's handler. Other actions are ignored.
 */
package com.bralatix.module.Cars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.bluetooth.CarMessageCodec;
import com.bralatix.util.AppConstants;

final class FastInfoReceiver extends BroadcastReceiver {
    private CarFragmentOld fragment;

    FastInfoReceiver(CarFragmentOld fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(AppConstants.FAST_INFO_ACTION)) {
            CarMessageCodec.parseRealtimeData(new BlePacket(intent.getByteArrayExtra("FastInformation")), fragment.car);
            // connectPending makes the statistics request go out once, on the first fast-info
            // packet after the flag is set, and the flag is cleared before sending.
            if (fragment.connectPending) {
                fragment.connectPending = false;
                fragment.sendRequestWithOptions(fragment.apiManager.postCarStatisticsRequest(fragment.car), false, false);
            }
            fragment.handler.sendEmptyMessage(1);
        }
    }
}
