/*
 * Clears GamerActivity.exitPending two seconds after run() is called, blocking whichever thread
 * runs it for that time.
 */
package com.bralatix.module.go;

final class DelayedStartRunnable implements Runnable {

    private GamerActivity activity;

    DelayedStartRunnable(GamerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // An interrupt cuts the wait short, but the flag below is still cleared.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        activity.exitPending = false;
    }
}
