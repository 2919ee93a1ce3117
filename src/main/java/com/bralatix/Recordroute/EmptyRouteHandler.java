/*
 * Handler whose handleMessage only defers to the base Handler, so messages sent to it cause no
 * action here.
 */
package com.bralatix.Recordroute;

import android.os.Handler;
import android.os.Message;

/**
 * 不做额外处理的Handler
 */
final class EmptyRouteHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        super.handleMessage(msg);
    }
}
