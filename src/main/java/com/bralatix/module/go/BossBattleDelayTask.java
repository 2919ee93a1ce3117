/*
 * Waits 100 milliseconds on a background thread, then calls showGuide. AsyncTask runs
 * onPostExecute on the main thread, so the guide appears after the delay without blocking the UI.
 */
package com.bralatix.module.go;

import android.os.AsyncTask;

/**
 * 后台等待100毫秒后回调 BossBattleActivity
 */
final class BossBattleDelayTask extends AsyncTask<Void, Void, Void>
{
    private BossBattleActivity activity;

    BossBattleDelayTask(BossBattleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void[] params)
    {
        try
        {
            Thread.sleep(100);
        } catch (InterruptedException e)
        {
            // An interrupt only prints the stack trace; onPostExecute still runs and the guide is
            // still shown.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.showGuide();
    }
}
