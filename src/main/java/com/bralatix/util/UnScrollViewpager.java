/*
 * ViewPager that ignores swipe gestures, so pages change only through setCurrentItem calls from
 * code.
 */
package com.bralatix.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * <pre>
 * Des: 不可滑动
 * </pre>
 */
public class UnScrollViewpager extends ViewPager {
	public UnScrollViewpager(Context context) {
		super(context);

	}

	public UnScrollViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false here lets touches reach the page's children. Because onTouchEvent also
		// returns false, the pager never drags on its own.
		return false;
	}
}
