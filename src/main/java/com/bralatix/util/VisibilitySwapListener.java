/*
 * When the watched animation ends, makes one view visible, hides the other while keeping its
 * layout space, and starts a second animator, so the two animations run one after the other. The
 * start, cancel and repeat callbacks do nothing.
 */
package com.bralatix.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

final class VisibilitySwapListener implements Animator.AnimatorListener {

	private View showView;
	private View hideView;
	private ObjectAnimator animator;
	
	VisibilitySwapListener(View showView, View hideView, ObjectAnimator animator) {
		this.showView = showView;
		this.hideView = hideView;
		this.animator = animator;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		showView.setVisibility(View.VISIBLE);
		hideView.setVisibility(View.INVISIBLE);
		animator.start();
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
		
	}
}
