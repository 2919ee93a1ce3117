/*
 * app.isWait is true while the background thread sleeps and is cleared on the UI thread just
 * before the game socket connects. An interrupted sleep is only printed, and the task still goes
 * on to connect.
 */
package com.bralatix.util;

import android.os.AsyncTask;

/**
 * A background task that waits 100 millis, then reconnects the game socket.
 */
final class DelayTask extends AsyncTask<Void, Void, Void> {
    /** The application. */
    private MyApplicationLike app;

    DelayTask(MyApplicationLike app) {
        super();
        this.app = app;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return pause();
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        app.isWait = false;
        if (app.mSocketClientGame != null) {
            app.mSocketClientGame.connect(ApiUrls.gameHost, ApiUrls.gamePort);
        }
    }

    private Void pause() {
        try {
            app.isWait = true;
            // Runs off the UI thread, so this sleep does not block it.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
