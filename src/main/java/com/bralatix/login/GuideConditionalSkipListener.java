/*
 * Moves from the guide to the load screen only when the guide's current page is 2; clicks on any
 * other page do nothing.
 */
package com.bralatix.login;

import android.view.View;

final class GuideConditionalSkipListener implements View.OnClickListener {
    private GuideActivity activity;

    GuideConditionalSkipListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.currentPage == 2) {
            GuideActivity.enterLoadActivity(activity);
        }
    }
}
