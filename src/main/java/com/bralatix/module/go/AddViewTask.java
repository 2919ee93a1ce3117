/*
 * A Runnable that, when run, adds the ImageView it was given to the activity's mRlGameMap layout.
 */
package com.bralatix.module.go;

import android.widget.ImageView;

final class AddViewTask implements Runnable {
    private GameMapActivity activity;
    private ImageView view;

    AddViewTask(GameMapActivity gameMapActivity, ImageView imageView) {
        this.activity = gameMapActivity;
        this.view = imageView;
    }

    @Override
    public final void run() {
        this.activity.mRlGameMap.addView(this.view);
    }
}
