/*
 * Makes the lucky money dialog visible only when its show animation ends. It pairs with
 * HideViewAnimationListener, which hides and resets the dialog when its own animation ends.
 */
package com.bralatix.module.go.camp;

import android.view.View;
import android.view.animation.Animation;

final class ShowViewAnimationListener implements Animation.AnimationListener {
    private CampDialogActivity activity;

    ShowViewAnimationListener(CampDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) { }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.luckyMoneyDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) { }
}
