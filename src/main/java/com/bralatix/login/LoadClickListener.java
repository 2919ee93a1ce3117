/*
 * On click, ends the intro on the load screen and then expires its splash timer, in that order.
 */
package com.bralatix.login;

import android.view.View;

final class LoadClickListener implements View.OnClickListener {

    private LoadActivity activity;

    LoadClickListener(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finishIntro();
        activity.expireSplashTimer();
    }
}
