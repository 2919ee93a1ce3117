/*
 * Shows the crash toast from a background thread: Looper.prepare lets the Toast be created there,
 * and Looper.loop keeps the thread processing it.
 */
package com.bralatix.util;

import android.os.Looper;
import android.widget.Toast;

import com.bralatix.ble.R;

final class CrashToastThread extends Thread {
    private CrashHandler handler;

    CrashToastThread(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(handler.context, R.string.crash, Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
