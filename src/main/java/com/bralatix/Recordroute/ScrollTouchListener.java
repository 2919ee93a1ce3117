/*
 * Touch listener that lets the activity's scroll view intercept touches again and consumes every
 * event, so the touched view itself gets none.
 */
package com.bralatix.Recordroute;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener {
	
	private RouteFinishDetailActivity activity;
	
	ScrollTouchListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.scrollView.requestDisallowInterceptTouchEvent(false);
		return true;
	}
}
