/*
 * Counts down from 60 to 0, posting each remaining value to the registration activity's handler as
 * message 2, one second apart. Message 3 is posted once the loop ends, including when it stops
 * early because the activity was destroyed.
 */
package com.bralatix.login;

import android.os.Message;

final class CountdownRunnable implements Runnable {
    private RegisterCountdownHandler handler;

    CountdownRunnable(RegisterCountdownHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Sixty down to zero inclusive gives 61 ticks, about 61 seconds in total.
        for (int i = 60; i >= 0; i--) {
            if (handler.activity.destroyed) {
                break;
            }
            Message message = new Message();
            message.what = 2;
            message.arg1 = i;
            this.handler.activity.handler.sendMessage(message);
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.handler.activity.handler.sendEmptyMessage(3);
    }
}
