/*
 * Background loop behind the countdown: counting from 60 down to 0, it posts message 2 with the
 * count to the activity's uiHandler once a second. It stops early once the activity is destroyed,
 * and then posts message 3 in either case.
 */
package com.bralatix.login;

import android.os.Message;

final class CountdownRunnable2 implements Runnable {
    private CountdownHandler handler;

    CountdownRunnable2(CountdownHandler countdownHandler) {
        this.handler = countdownHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A full run posts 61 messages, about one minute apart from first to last.
        for (int i = 60; i >= 0 && !this.handler.activity.destroyed; i--) {
            Message message = new Message();
            message.what = 2;
            message.arg1 = i;
            this.handler.activity.uiHandler.sendMessage(message);
            try {
                // An interrupt is only logged, and the count goes on.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.handler.activity.uiHandler.sendEmptyMessage(3);
    }
}
