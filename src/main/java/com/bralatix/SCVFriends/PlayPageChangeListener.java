/*
 * Keeps PlayActivity's tab state matched to the pager: on selection it stores a one-based tab
 * number, so page 0 becomes tab 1, then redraws the tabs.
 */
package com.bralatix.SCVFriends;

import android.support.v4.view.ViewPager;

final class PlayPageChangeListener implements ViewPager.OnPageChangeListener {
	private PlayActivity activity;
	
	PlayPageChangeListener(PlayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onPageSelected(int position) {
		activity.currentTab = position + 1;
		activity.updateTabs();
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

}
