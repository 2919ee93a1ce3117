/*
 * Waits off the UI thread until the shake dialog's flag is set, then dismisses the dialog and
 * stops the icon animation back on the UI thread.
 */
package com.bralatix.module.go.view;

import android.os.AsyncTask;

class ShakeWaitTask extends AsyncTask<Void, Void, Void> {
    private ShakeDialog shakeDialog;

    ShakeWaitTask(ShakeDialog dialog) {
        shakeDialog = dialog;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return waitForShakeEnd();
    }

    private Void waitForShakeEnd() {
        try {
            // The dialog therefore stays up at least 400 ms and closes up to 200 ms after
            // finishShake.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        while (!shakeDialog.shakeFinished) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        shakeDialog.dismiss();
        shakeDialog.shakeIcon.clearAnimation();
    }
}
