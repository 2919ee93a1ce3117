/*
 * Posted to the UI thread by DelayedAnimationStarter. It starts the fragment's screen recording
 * and then starts the starter's ValueAnimator, in that order.
 */
package com.bralatix.module.NewCars;

/**
 * 动画开始任务
 */
final class AnimationStartTask implements Runnable {

    private DelayedAnimationStarter starter;

    AnimationStartTask(DelayedAnimationStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        // 视频开始录制
        starter.fragment.recordService.startRecording();
        // Recording is already running by the time the animator's first update arrives.
        starter.animator.start();
    }
}
