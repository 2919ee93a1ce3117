/*
 * Waits about 10 ms off the main thread, then on the main thread asks the personal fragment to
 * update its user info, pushing that refresh past the current work.
 */
package com.bralatix.module.go;

import android.os.AsyncTask;

final class PauseTask extends AsyncTask<Void, Void, Void> {

    private GamerActivity activity;

    PauseTask(GamerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.personalFragment.updateUserInfo();
    }
}
