/*
 * Keeps the rank screen's selected tab in step with the pager and recolours the tabs on each page
 * change.
 */
package com.bralatix.MyInformation.useralbum;

import android.support.v4.view.ViewPager;

/** 排名页面更改侦听器 */
final class RankPageChangeListener implements ViewPager.OnPageChangeListener {
	private RankActivity activity;

	RankPageChangeListener(RankActivity rank_activity) {
		activity = rank_activity;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Tabs are numbered from 1, so pager page 0 selects tab 1.
		activity.selectedTab = position + 1;
		activity.updateTabColors();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
