/*
 * Feeds each frame of a float animation into the fragment's averagePowerView as progress, divided
 * by 200, so a value of 100 gives 0.5. Frames that arrive after the view reference is cleared are
 * skipped.
 */
package com.bralatix.module.Cars.PassionMode;

import android.animation.ValueAnimator;

/**
 * 均功率指示动画更新监听器
 */
final class AveragePowerUpdater implements ValueAnimator.AnimatorUpdateListener {
    private PassionFragment fragment;

    AveragePowerUpdater(PassionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue());
        if (null != fragment.averagePowerView) {
            fragment.averagePowerView.setProgress(value / 200);
        }
    }
}
