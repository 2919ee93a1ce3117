/*
 * Forwards location messages to NearbyActivity. Code 343 with a data bundle passes its latitude
 * and longitude to NearbyActivity.showLocation, and every message then goes on to the base
 * Handler.
 */
package com.bralatix.Play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class NearbyHandler extends Handler {
    private NearbyActivity activity;

    NearbyHandler(NearbyActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // 343 carries a location fix in its data bundle
            case 343:
                Bundle b = message.getData();
                if (b != null) {
                    NearbyActivity.showLocation(this.activity, b.getDouble("latitude"), 
                                                              b.getDouble("longitude"));
                    break;
                }
                break;
        }
        super.handleMessage(message);
    }
}
