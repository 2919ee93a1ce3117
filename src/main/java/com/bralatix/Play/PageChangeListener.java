/*
 * Keeps the activity's tab state in step with page changes: the selected page index becomes the
 * one-based currentTab (page 0 is tab 1), and the add button icon is refreshed.
 */
package com.bralatix.Play;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	private NearbySCVfriendActivity activity;

	PageChangeListener(NearbySCVfriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int index) {

	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public final void onPageSelected(int index) {
		activity.currentTab = index + 1;
		activity.updateTabIcon();
	}
}
