/*
 * When the splash animation ends, starts the intent prepared on the load screen and closes the
 * load screen; the start and repeat events are ignored.
 */
package com.bralatix.login;

import android.view.animation.Animation;

final class SplashAnimationListener implements Animation.AnimationListener {

    private LoadActivity activity;
    SplashAnimationListener(LoadActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.startActivity(activity.intent);
        activity.finish();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
