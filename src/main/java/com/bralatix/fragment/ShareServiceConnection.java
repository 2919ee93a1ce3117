/*
 * Connects the activity to the local share service. On connection it stores the service, starts
 * its load-and-upload work and sets serviceBound; disconnection changes nothing.
 */
package com.bralatix.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.bralatix.Share.BackStageShare.ShareService;

final class ShareServiceConnection implements ServiceConnection {
    private MainActivity activity;

    ShareServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder rawShareService) {
        // The cast holds only for a LocalBinder from ShareService.
        activity.shareService = ((ShareService.LocalBinder) rawShareService).getService();
        activity.shareService.loadAndUpload();
        activity.serviceBound = true;
    }
}
