/*
 * After a pull down, waits one second off the main thread, then on the main thread ends the list's
 * refresh indicator and reloads the fragment's rank data.
 */
package com.bralatix.module.go.fragment;

import android.os.AsyncTask;

final class RefreshDelayTask extends AsyncTask<Void, Void, Void> {

    private GameRankRefreshListener outer;

    RefreshDelayTask(GameRankRefreshListener outer) {
        this.outer = outer;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void aVoid) {
        outer.fragment.lvGameRank.onRefreshComplete();
        outer.fragment.loadRankData();
    }
}
