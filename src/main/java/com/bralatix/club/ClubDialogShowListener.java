/*
 * Reveals the lucky-money dialog once its show animation ends; nothing happens at start or on
 * repeat.
 */
package com.bralatix.club;

import android.view.View;
import android.view.animation.Animation;

final class ClubDialogShowListener implements Animation.AnimationListener
{
	private ClubDialogActivity activity;

	ClubDialogShowListener(ClubDialogActivity activity)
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
		// Only the dialog is made visible; the background's visibility is not changed here.
		activity.luckyMoneyDialog.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{

	}
}
