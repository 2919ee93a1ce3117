/*
 * Runs the activity's file parsing and free-space query off the UI thread, then posts message 4 to
 * uiHandler with the free space in arg1.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Message;

final class AlbumScanThread extends Thread {
    private MusicAlbumActivity activity;

    AlbumScanThread(MusicAlbumActivity a) {
        super();
        activity = a;
    }

    @Override
    public void run() {
        activity.parsingLegalFiles();
        int freeSpace = activity.queryFreeSpace();
        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = freeSpace;
        activity.uiHandler.sendMessage(msg);
    }
}
