/*
 * Sends one message on the game socket about a second after execute is called, sleeping on a
 * background thread and sending from onPostExecute on the main thread.
 */
package com.bralatix.module.go.helper;

import android.os.AsyncTask;

import com.bralatix.util.MyApplicationLike;

final class DelayedSendTask extends AsyncTask<Void, Void, Void> {

    private String message;

    DelayedSendTask(String message) {
        this.message = message;
    }

    @Override
    protected final Void doInBackground(Void... nothings) {
        return sleepOneSecond();   // Delay, then result is null
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        MyApplicationLike.getInstance().getSocketClientGame().send(message);
    }

    private static Void sleepOneSecond() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ie) {
            // An interrupted sleep is only logged; the message is still sent right away.
            ie.printStackTrace();
        }
        return null;
    }
}
