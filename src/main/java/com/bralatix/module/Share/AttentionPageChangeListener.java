/*
 * Keeps the tab indicator of an AttentionListActivity in step with its ViewPager by showing the
 * indicator for the page that scrolling has come to rest on.
 */
package com.bralatix.module.Share;

import android.support.v4.view.ViewPager;

final class AttentionPageChangeListener implements ViewPager.OnPageChangeListener {
	private AttentionListActivity activity;
	AttentionPageChangeListener(AttentionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Only react once the page has fully settled
		if (positionOffset == 0) {
			AttentionListActivity.showTabIndicator(activity, position);
		}
	}

	@Override
	public final void onPageSelected(int position) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
