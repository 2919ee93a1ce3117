/*
 * Scrolls frameScrollView fully toward FOCUS_RIGHT; as a Runnable it can be posted to run later on
 * the view's thread.
 */
package com.bralatix.MyCars;

import android.widget.ScrollView;

/**
 * v6及以上scrollview滚至底部runnable
 */
final class V6ScrollToEndRunnable implements Runnable {
    private BrightLightsForV6Activity activity;

    V6ScrollToEndRunnable(BrightLightsForV6Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.frameScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
    }
}
