/*
 * Delivers messages to the Baidu activity. A message with what 0x157 and a data bundle moves the
 * marker to the bundle's latitude and longitude through showPosition; other messages are ignored.
 */
package com.bralatix.Play.Geocode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class GeoCodeHandler extends Handler {

    private GeoCodeBaiduActivity activity;

    GeoCodeHandler(GeoCodeBaiduActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x157:
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    activity.showPosition(bundle.getDouble("latitude"), bundle.getDouble("longitude"));
                }
                break;
        }
        super.handleMessage(msg);
    }
}
