/*
 * Starts a new background thread running LandLoadWorker, keeping the activity and map position in
 * package fields for that worker chain.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.model.LatLng;

final class LandLoadRunnable implements Runnable {
    final GameMapActivity activity;
    final LatLng position;

    LandLoadRunnable(GameMapActivity activity, LatLng position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        new Thread(new LandLoadWorker(this)).start();
    }
}
