/*
 * Waits one second, then posts an AnimationStartTask to the UI thread. That task starts recording
 * and then the given animator.
 */
package com.bralatix.module.NewCars;

import android.animation.ValueAnimator;
import android.app.Activity;

/**
 * 录屏延迟一秒开始
 */
final class DelayedAnimationStarter implements Runnable {

    /**
     * Both fields are read by AnimationStartTask when it runs on the UI thread.
     */
    final ValueAnimator animator;

    final CarSpeedFragment fragment;

    DelayedAnimationStarter(CarSpeedFragment fragment, ValueAnimator animator) {
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public final void run() {
        try {
            // This blocks the thread that runs it for one second, so it is meant for a background
            // thread, not the UI thread.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interruption only cuts the wait short; the start still proceeds.
            e.printStackTrace();
        }
        // Skipped if the fragment has already detached, because getActivity() is null by then.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new AnimationStartTask(this));
    }
}
