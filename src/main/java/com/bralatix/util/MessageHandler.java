/*
 * Message 1102 reconnects the chat socket and 1103 reconnects the game socket; each is skipped
 * when that socket is missing or already connected. Message 2201 starts service discovery on the
 * BLE manager's current GATT.
 */
package com.bralatix.util;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;

import com.bralatix.bluetooth.BleManager;

/**
 * Handles socket reconnect and BLE service discovery messages.
 */
final class MessageHandler extends Handler {
    /** The application. */
    private MyApplicationLike app;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * created on a thread that has one.
     */
    MessageHandler(MyApplicationLike app) {
        super();
        this.app = app;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1102:
            if (MyApplicationLike.getInstance().sc != null
                    && !MyApplicationLike
                    .getInstance().sc.isConnected())
                app.sc.connect(ApiUrls.chatHost, ApiUrls.chatPort);
            break;
        case 1103:
            if (app.mSocketClientGame != null && !app.mSocketClientGame.isConnected()) {
                app.mSocketClientGame.connect(ApiUrls.gameHost, ApiUrls.gamePort);
            }
            break;
        case 2201:
            BleManager.getInstance().getGatt()
                    .discoverServices();
            break;
        default:
            break;
        }
    }
}
