/*
 * Handler that clears the activity's isExitPending flag on any message, whatever its what value.
 */
package com.bralatix.fragment;

import android.os.Handler;
import android.os.Message;

final class FlagResetHandler extends Handler {
    private MainActivity activity;

    FlagResetHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message MSG) {
        activity.isExitPending = false;
    }
}
