/*
 * Tints the activity's image with the first color in the array. It passes 0 as the second argument
 * when modeId is 12, and the activity's screenWidth otherwise.
 */
package com.bralatix.MyCars.lightSettingForL8;

/**
 * 设置颜色的线程
 */

final class SetColorRunnable implements Runnable {
    private LightSettingForL8Activity activity;
    private int modeId;
    private int[] colors;

    SetColorRunnable(LightSettingForL8Activity activity, int modeId, int[] colors) {
        this.activity = activity;
        this.modeId = modeId;
        this.colors = colors;
    }

    @Override
    public final void run() {
        // colors must hold at least one entry.
        if (modeId == 12) {
            activity.tintImage(colors[0], 0.0F);
        } else {
            activity.tintImage(colors[0], activity.screenWidth);
        }
    }
}
