/*
 * Sleeps one second on a background thread, then posts RefreshDoneRunnable to the UI thread; this
 * fixed delay is independent of any reload started beside it.
 */
package com.bralatix.module.go;

final class RefreshDelayRunnable implements Runnable {
    final RefreshListener parent;

    RefreshDelayRunnable(RefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        parent.activity.runOnUiThread(new RefreshDoneRunnable(this));
    }
}
