/*
 * Each fetch starts a new background thread that reads the server time and passes it, on that
 * thread, to the listener set beforehand.
 */
package com.bralatix.util;

import java.util.Date;

/**
 * 用于获取网络时间
 */
public final class NetworkTimeFetcher {
    public interface OnTimeListener {
        void onTimeReceived(Date date);
    }

    OnTimeListener listener;

    public void setOnTimeListener(OnTimeListener listener) {
        this.listener = listener;
    }

    public void fetchNetworkTime() {
        new Thread(new TimeFetchTask(this)).start();
    }
}
