/*
 * Prepares and starts sending music data from index on a background thread. It calls
 * setTransferSize up to six times until one call returns 1, and stops early if the activity is
 * destroyed. After five failed retries it posts message 886 to the UI handler. Otherwise it sets
 * the progress bar to the share of musicData before index, sets managing to true and calls
 * sendMusicData.
 */
package com.bralatix.MyCars.MusicSetting;

final class SendMusicThread extends Thread {
    private int index;

    private MusicAlbumActivity activity;

    SendMusicThread(MusicAlbumActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {

        int ret = activity.setTransferSize(index);

        new StringBuilder("").append(index).toString();
        int periodCount = 0;
        while ((ret != 1) && (!this.activity.destroyed) && periodCount < 5) {
            ++periodCount;
            new StringBuilder().append(periodCount).toString();
            ret = activity.setTransferSize(index);
        }

        // Both conditions are needed so that a success on the fifth retry still goes on to send.
        if (periodCount >= 5 && ret != 1) {
            activity.uiHandler.sendEmptyMessage(886);
            return;
        }

        if (!this.activity.destroyed) {

            // For example, index 250 of a 1,000-element array gives 0.25, so the bar is set to 25.
            float randomNum = (float) index / activity.musicData.length;
            activity.sendProgressBar.setProgress((int) (randomNum * 100));
            MusicAlbumActivity.managing = true;
            activity.sendMusicData(activity.musicData, index);
        }

    }
}
