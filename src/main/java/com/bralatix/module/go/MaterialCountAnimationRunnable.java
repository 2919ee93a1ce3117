/*
 * Posted by MaterialCountAnimationListener after its animation ends; removes that listener's image
 * view from the fragment's root layout, reaching both through the listener's package-visible
 * fields.
 */
package com.bralatix.module.go;

/**
 * 物料计数
 */
final class MaterialCountAnimationRunnable implements Runnable {

    /**
     * 物料计数
     */
    private MaterialCountAnimationListener materialCountAnimationListener;

    /**
     * 物料计数
     *
     * @param materialCountAnimationListener 物料计数
     */
    MaterialCountAnimationRunnable(MaterialCountAnimationListener materialCountAnimationListener) {
        this.materialCountAnimationListener = materialCountAnimationListener;
    }

    @Override
    public final void run() {
        materialCountAnimationListener.mapFragment.rootLayout.removeView(this.materialCountAnimationListener.imageView);
    }
}
