/*
 * Removes the ImageView held by a FadeOutAnimationListener from that activity's mRlGameMap when
 * run.
 */
package com.bralatix.module.go;

final class RemoveAnimatedViewTask implements Runnable {
    private FadeOutAnimationListener listener;

    RemoveAnimatedViewTask(FadeOutAnimationListener fadeOutAnimationListener) {
        this.listener = fadeOutAnimationListener;
    }

    @Override
    public final void run() {
        this.listener.activity.mRlGameMap.removeView(this.listener.view);
    }
}
