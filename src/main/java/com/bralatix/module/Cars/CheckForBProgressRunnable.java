/*
 * Runs the diagnosis timer off the UI thread. Every 100 ms while checking is true, it posts a
 * progress tick (what = 1, arg1 = count) and sets the bar to that count.
 */
package com.bralatix.module.Cars;

import android.os.Message;

final class CheckForBProgressRunnable implements Runnable {

    private CheckForBActivity activity;

    CheckForBProgressRunnable(CheckForBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int i = 0;
        while (activity.checking) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = i;
            activity.handler.sendMessage(message);
            activity.progressBar.setProgress((float) i);
            // At count 100, about ten seconds in, it runs the check and then sends message 2.
            // Counting goes on until checking turns false.
            if (i == 100) {
                activity.runCheck();
                activity.handler.sendEmptyMessage(2);
            }
            i++;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
