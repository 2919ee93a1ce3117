/*
 * Runs loadCampLand on its own background thread, then posts a LocateUserTask to the UI thread
 * once loading returns.
 */
package com.bralatix.module.go;

final class LandLoadWorker implements Runnable {
    final LandLoadRunnable parent;

    LandLoadWorker(LandLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.loadCampLand();
        parent.activity.runOnUiThread(new LocateUserTask(this));
    }
}
