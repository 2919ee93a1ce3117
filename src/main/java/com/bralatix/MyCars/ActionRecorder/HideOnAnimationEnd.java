/*
 * Animation listener that hides a container once its animation ends, and makes each direct child
 * gone, unclickable and unfocusable; start and repeat events do nothing.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * 当动画结束的时候隐藏容器及其子视图
 */
final class HideOnAnimationEnd implements Animation.AnimationListener {

	/** 要隐藏的容器 */
	private ViewGroup container;

	/**
	 * 实现动画结束时隐藏容器
	 * 
	 * @param container
	 *            要隐藏的容器
	 */
	HideOnAnimationEnd(ViewGroup container) {
		this.container = container;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		container.setVisibility(View.GONE);
		// Only direct children are changed; deeper descendants vanish with their hidden parent but
		// keep their own clickable and focusable flags.
		for (int i = 0; i < container.getChildCount(); i++) {
			container.getChildAt(i).setVisibility(View.GONE);
			container.getChildAt(i).setClickable(false);
			container.getChildAt(i).setFocusable(false);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
