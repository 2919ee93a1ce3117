/*
 * Waits about half a second on a background thread, then on the UI thread asks the game map
 * activity to remove the markers in range.
 */
package com.bralatix.module.go;

import android.os.AsyncTask;

final class DelayedLoadTask extends AsyncTask<Void, Void, Void> {
    private GameMapActivity activity;

    DelayedLoadTask(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return pause();
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.removeMarkersInRange();
    }

    private static Void pause() {
        try {
            // An interrupt cuts the wait short; the trace is printed and onPostExecute still runs.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
