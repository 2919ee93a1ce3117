/*
 * Runs the light mode load for LightSettingForL8Activity off the main thread after a short pause:
 * doInBackground sleeps 100 ms and then calls the activity's static loadLightMode.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.os.AsyncTask;

/**
 * 页面加载数据的异步任务
 */
final class LoadDataTask extends AsyncTask<Void, Void, Void> {
    private LightSettingForL8Activity activity;

    LoadDataTask(LightSettingForL8Activity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return refreshAfterDelay();
    }

    @Override
    protected final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    private Void refreshAfterDelay() {
        int delay = 100;
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //刷新数据
        LightSettingForL8Activity.loadLightMode(activity);
        return null;
    }
}
