/*
 * Scrolls frameScrollView fully toward FOCUS_RIGHT; as a Runnable it can be posted to run later on
 * the view's thread.
 */
package com.bralatix.MyCars;

import android.widget.ScrollView;

/**
 * v8scrollview滚至底部runnable
 */
final class V8ScrollToEndRunnable implements Runnable {
    private BrightLightsForV8Activity activity;

    V8ScrollToEndRunnable(BrightLightsForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.frameScrollView.fullScroll(ScrollView.FOCUS_RIGHT);
    }
}
