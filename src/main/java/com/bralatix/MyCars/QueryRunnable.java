package com.bralatix.MyCars;

/**
 * Waits for the reconnection to the car, then asks whether it is activated.
 */
final class QueryRunnable implements Runnable {
    private SearchDevicesActivity activity;

    QueryRunnable(SearchDevicesActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void run() {
        while ((!this.activity.bleManager.isConnected())
                && (!this.activity.bleManager.isConnectFailed())
                && (this.activity.requestSent)
                && (this.activity.bleManager.isAdapterEnabled())
                && (this.activity.bleManager.isConnecting())) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (this.activity.bleManager.isConnected()) {
            SearchDevicesActivity.queryActivation(this.activity);
        } else {
            this.activity.handler.sendEmptyMessage(5);
        }
    }
}
