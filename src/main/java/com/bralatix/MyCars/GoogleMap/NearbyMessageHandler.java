/*
 * Main-thread handler. Message code 343, when it carries a Bundle, moves the activity's map to the
 * Bundle's "latitude" and "longitude".
 */
package com.bralatix.MyCars.GoogleMap;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class NearbyMessageHandler extends Handler {
    private NearbyActivityWithGoogle activity;

    NearbyMessageHandler(NearbyActivityWithGoogle activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 343:
                Bundle data = msg.getData();
                if (data != null) {
                    NearbyActivityWithGoogle.moveToLocation(activity, data.getDouble("latitude"), data.getDouble("longitude"));
                    break;
                }
                break;
        }
        // Every message, including 343 and unknown codes, is still passed to the base Handler.
        super.handleMessage(msg);
    }
}
