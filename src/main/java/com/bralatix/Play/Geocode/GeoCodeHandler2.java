/*
 * Turns message code 343 into a map update by reading latitude and longitude doubles from the
 * message bundle and passing them to the activity's showMyLocation. Any other code is ignored.
 */
package com.bralatix.Play.Geocode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class GeoCodeHandler2 extends Handler {
    private GeoCodeGoogleActivity activity;

    GeoCodeHandler2(GeoCodeGoogleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 343:
                Bundle bundle = msg.getData();
                // A message sent without data skips the update. A bundle that lacks a key reads
                // 0.0 for it from getDouble.
                if (bundle != null) {
                    activity.showMyLocation(bundle.getDouble("latitude"), bundle.getDouble("longitude"));
                }
                break;

            default:
                break;
        }
        super.handleMessage(msg);
    }
}
