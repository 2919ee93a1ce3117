/*
 * Applies a given drawable as the background of the add-club activity's picture layout when run,
 * so the change can be handed to any thread or handler as a Runnable.
 */
package com.bralatix.club;

import android.graphics.drawable.Drawable;

final class ActivityBackgroundRunnable implements Runnable {
    private AddClubActivity activity;
    private Drawable drawable;

    ActivityBackgroundRunnable(AddClubActivity activity, Drawable drawable) {
        this.activity = activity;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        activity.picLayout.setBackgroundDrawable(drawable);
    }
}
