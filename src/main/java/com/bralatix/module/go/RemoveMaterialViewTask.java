/*
 * Removes the ImageView held by a MaterialAnimationListener from that activity's mRlGameMap when
 * run; the listener posts this task once its animation ends.
 */
package com.bralatix.module.go;

final class RemoveMaterialViewTask implements Runnable {
    private MaterialAnimationListener listener;

    RemoveMaterialViewTask(MaterialAnimationListener materialAnimationListener) {
        this.listener = materialAnimationListener;
    }

    @Override
    public final void run() {
        this.listener.activity.mRlGameMap.removeView(this.listener.view);
    }
}
