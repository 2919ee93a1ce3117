/*
 * Background task that sleeps about one second off the UI thread, then on the UI thread reloads
 * the light list and ends the list view's pull-to-refresh state.
 */
package com.bralatix.MyCars;

import android.os.AsyncTask;

/**
 * 获取刷新的灯光列表延时任务
 */
final class RefreshDelayTask extends AsyncTask<Void, Integer, Void>
{
    private BrightLightListActivity activity;

    RefreshDelayTask(final BrightLightListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final void onPostExecute(final Void result)
    {
        super.onPostExecute(result);
        BrightLightListActivity.reloadLightList(activity);
        activity.listView.stopRefresh();
    }

    @Override
    protected final Void doInBackground(final Void... params)
    {
        try
        {
            Thread.sleep(1000);
        }
        catch (InterruptedException e)
        {
            // An interrupted sleep is only logged; onPostExecute still reloads.
            e.printStackTrace();
        }
        return null;
    }
}
