/*
 * Decodes the byte payload of each fast-info or car-state broadcast into the fragment's shared
 * carData and counts broadcasts in fragment.retryCount. Once the count reaches 200, it posts the
 * accumulated statistics, resets them and refreshes the fragment. Every accepted broadcast ends
 * with empty message 1 to the fragment handler.
 */
package com.bralatix.module.Cars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.bluetooth.CarMessageCodec;
import com.bralatix.util.AppConstants;

final class CarStatisticsReceiver extends BroadcastReceiver {

    private CarFragment fragment;

    CarStatisticsReceiver(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppConstants.FAST_INFO_ACTION) || intent.getAction().equals(AppConstants.ACTION_CAR_STATE)) {
            // Both actions read their payload from the same "FastInformation" extra, and parsing
            // accumulates into fragment.carData rather than a fresh object.
            CarMessageCodec.parseRealtimeData(new BlePacket(intent.getByteArrayExtra("FastInformation")), fragment.carData);
            // 每收到200次数据广播后上传一次统计数据
            fragment.retryCount++;
            if (fragment.retryCount >= 200) {
                // The request is built from carData before resetStatistics runs, so the upload
                // covers everything gathered since the last reset.
                fragment.sendRequestWithOptions(fragment.carDataApiManager.postCarStatisticsRequest(fragment.carData), false, false);
                fragment.carData.resetStatistics();
                fragment.refreshCarData();
            }

            fragment.handler.sendEmptyMessage(1);
        }
    }

}
