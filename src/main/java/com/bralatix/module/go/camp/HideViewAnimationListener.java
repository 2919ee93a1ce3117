/*
 * Finishes hiding the lucky money dialog when its hide animation ends. The dialog is reset to its
 * unopened face before it and its backdrop are set to gone, so the next show starts unopened.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.view.animation.Animation;

final class HideViewAnimationListener implements Animation.AnimationListener
{
    private CampDialogActivity activity;

    HideViewAnimationListener(CampDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.luckyMoneyDialog.showUnopened();
        activity.luckyMoneyDialog.setVisibility(View.GONE);
        activity.luckyMoneyBg.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
