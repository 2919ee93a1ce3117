/*
 * Tells the owning LuckyMoneyDialog's listener the dialog is open once an animation ends; start
 * and repeat events do nothing.
 */
package com.bralatix.Widget;

import android.view.animation.Animation;

final class LuckyMoneyAnimationListener implements Animation.AnimationListener{
	private LuckyMoneyDialog dialog;
	
	LuckyMoneyAnimationListener(LuckyMoneyDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The listener is read when the animation ends, so one set during the animation is still
		// called.
		if(dialog.listener != null){
			dialog.listener.onOpened();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
}
