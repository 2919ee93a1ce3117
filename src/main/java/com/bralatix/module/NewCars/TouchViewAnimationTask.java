/*
 * Starts the fragment's fade-out animation on the touch view when run. It is meant to be posted
 * with a delay.
 */
package com.bralatix.module.NewCars;

/**
 * 动画开始的延时任务
 */
final class TouchViewAnimationTask implements Runnable {

    private CarSpeedFragment fragment;

    TouchViewAnimationTask(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mIvTouchView.startAnimation(fragment.fadeOutAnimation);
    }
}
