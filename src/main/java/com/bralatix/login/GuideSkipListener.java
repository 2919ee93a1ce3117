/*
 * Moves from the guide to the load screen on any click, whatever page the guide shows.
 */
package com.bralatix.login;

import android.view.View;

final class GuideSkipListener implements View.OnClickListener {
    private GuideActivity activity;

    GuideSkipListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        GuideActivity.enterLoadActivity(activity);
    }
}
