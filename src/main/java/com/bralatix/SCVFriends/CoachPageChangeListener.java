package com.bralatix.SCVFriends;

import android.support.v4.view.ViewPager;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

final class CoachPageChangeListener implements ViewPager.OnPageChangeListener {
	private CoachFragmentActivity activity;
	CoachPageChangeListener(CoachFragmentActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onPageSelected(int position) {
	}
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// A new PauseOnScrollListener is built on every scroll callback, so this runs many times per swipe.
		new PauseOnScrollListener(activity.imageLoader, true, true);
	}
	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
