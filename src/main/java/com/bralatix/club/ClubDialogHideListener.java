/*
 * Finishes hiding the lucky-money overlay once its hide animation ends, removing both the dialog
 * and its background.
 */
package com.bralatix.club;

import android.view.View;
import android.view.animation.Animation;

final class ClubDialogHideListener implements Animation.AnimationListener
{
	private ClubDialogActivity activity;

	ClubDialogHideListener(ClubDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// The dialog is reset to its unopened face before hiding, so the next time it appears it
		// does not show the previous packet's opened state.
		activity.luckyMoneyDialog.showUnopened();
		activity.luckyMoneyDialog.setVisibility(View.GONE);
		activity.luckyMoneyBg.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{

	}
}
