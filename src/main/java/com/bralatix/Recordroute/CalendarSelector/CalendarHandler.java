/*
 * Handler with no cases of its own: every message goes straight to the default Handler handling.
 */
package com.bralatix.Recordroute.CalendarSelector;

import android.os.Handler;
import android.os.Message;

final class CalendarHandler extends Handler {
    CalendarHandler() {
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                super.handleMessage(msg);
        }
    }
}
