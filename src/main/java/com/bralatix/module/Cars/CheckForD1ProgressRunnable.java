/*
 * Times the D1 check off the UI thread. Every 100 ms while checking is true, it sends a what = 1
 * message carrying the count to the activity's handler and moves the progress bar to that count.
 */
package com.bralatix.module.Cars;

import android.os.Message;

final class CheckForD1ProgressRunnable implements Runnable {

    private CheckForD1Activity activity;

    CheckForD1ProgressRunnable(CheckForD1Activity activity) {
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
            // At count 100, about ten seconds in, runCheck() runs and message 2 is sent. The loop
            // keeps counting until checking turns false.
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
