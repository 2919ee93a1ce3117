/*
 * Hides the critical-hit text 200 milliseconds after the animation of CriticalAnimationListener
 * ends. doInBackground sleeps off the main thread, and onPostExecute, which runs on the main
 * thread, sets the text view to GONE.
 */
package com.bralatix.module.go;

import android.os.AsyncTask;
import android.view.View;

/**
 * BossBattleActivity CriticalAnimationListener
 * 后台任务，隐藏爆击文字
 */
final class HideCriticalTask extends AsyncTask<Void, Void, Void>
{
    private CriticalAnimationListener listener;

    HideCriticalTask(CriticalAnimationListener listener)
    {
        this.listener=listener;
    }

    @Override
    protected Void doInBackground(Void[] params) {
        try
        {
            Thread.sleep(200);
        } catch (InterruptedException e)
        {
            // An interrupt cuts the wait short, but the text is still hidden afterwards.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        listener.activity.tvBattleBossCritical.setVisibility(View.GONE);
    }
}
