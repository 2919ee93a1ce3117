/*
 * Forwards each grid touch event to the given RelativeLayout and returns true for every event.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bralatix.Share.MyGridView;

/** 网格触摸监听 */
final class GridTouchListener implements MyGridView.TouchInterceptor {
	private RelativeLayout layout;

	GridTouchListener(RelativeLayout relative) {
		layout = relative;
	}

	@Override
	public final boolean intercept(MotionEvent event) {
		layout.onTouchEvent(event);
		return true;
	}
}
