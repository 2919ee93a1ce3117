/*
 * Broadcast receiver for the information fragment. For the ACTION_UPDATE_USER_INFO action it sends
 * message 0 to the fragment's handler, the same message CheckInCallback sends after updating the
 * user data. Other actions are ignored.
 */
package com.bralatix.MyInformation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.util.AppConstants;

final class RefreshReceiver extends BroadcastReceiver {
    private NewInformationFragment fragment;

    RefreshReceiver(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppConstants.ACTION_UPDATE_USER_INFO)) {
            fragment.handler.sendEmptyMessage(0);
        }
    }
}
