/*
 * Waits for the loading activity's five load flags and reports the outcome to its handler: 0 when
 * all are set, 1 after about 15 seconds of polling. It sends nothing if the activity is destroyed
 * or the thread is interrupted, and because it sleeps it must run off the main thread.
 */
package com.bralatix.module.go;

final class LoadingWaitRunnable implements Runnable {
    private GameLoadingActivity activity;

    LoadingWaitRunnable(GameLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Poll every 500 ms, at most 30 times, until every part has loaded
            int i = 30;
            while (!activity.userDataLoaded || !activity.monsterDataLoaded
                    || !activity.roleLevelDataLoaded || !activity.materialDataLoaded
                    || !activity.resourcesLoaded) {
                if (i <= 0 || activity.destroyed) {
                    break;
                }
                Thread.sleep(500);
                --i;
            }
            if (activity.destroyed) return;
            // For example, if all five flags become true after four polls, i is 26 and message 0
            // is sent.
            if (i <= 0) {
                activity.handler.sendEmptyMessage(1);
                return;
            }
            activity.handler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
