/*
 * ViewPager for the image viewer that swallows IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown by the base class while intercepting touches. The zoomable
 * pages it hosts receive multi-touch gestures.
 */
package com.bralatix.Share.picRead;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        // When either exception occurs, result stays false, so the pager does not intercept that
        // event and the child view keeps handling it.
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
		} catch (ArrayIndexOutOfBoundsException e) {
		}
        return result;
    }
}
