/*
 * Posted by RemoveViewAnimationListener; takes the listener's image view out of the fragment's
 * root layout, reaching both through the listener's package-visible fields.
 */
package com.bralatix.module.go;

/**
 * 移除控件
 */
final class RemoveViewRunnable implements Runnable {

    /**
     * 移除控件动画
     */
    private RemoveViewAnimationListener removeViewAnimationListener;

    /**
     * 移除控件
     *
     * @param removeViewAnimationListener 移除控件动画
     */
    RemoveViewRunnable(RemoveViewAnimationListener removeViewAnimationListener) {
        this.removeViewAnimationListener = removeViewAnimationListener;
    }


    @Override
    public final void run() {
        removeViewAnimationListener.mapFragment.rootLayout.removeView(removeViewAnimationListener.imageView);
    }
}
