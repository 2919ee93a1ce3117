/*
 * Flips a pair of views around the Y axis. The front turns from 0 to 90 degrees in 300 ms, while
 * the back animator runs from -90 to 0. The back animator is handed to the listener on the front
 * animator rather than started here.
 */
package com.bralatix.util;

import android.animation.ObjectAnimator;
import android.view.View;

public final class ViewFlipUtils {

	private static View.OnTouchListener touchListener = new ColorFilterTouchListener();

	static {
		new BackClickListener();
	}

	/**
	 * Attaches the shared touch listener to the view.
	 * @param v the view to attach the listener to
	 */
	public static void disableTouch(View v) {
		v.setOnTouchListener(touchListener);
	}

	public static void flipViews(final View front, final View back) {
		final ObjectAnimator frontAnimator = ObjectAnimator.ofFloat(front, "rotationY", 0, 90);
		frontAnimator.setDuration(300);

		final ObjectAnimator backAnimator = ObjectAnimator.ofFloat(back, "rotationY", -90, 0);
		backAnimator.setDuration(300);

		float density = MyApplicationLike.getInstance().getApplication().getResources().getDisplayMetrics().density;
		// For example, a density of 2.0 gives 2.0 times 8000 times 2 = 32000. This far camera
		// distance keeps the rotating views from looking stretched.
		float newDistance = density * 8000 * 2;
		front.setCameraDistance(newDistance);
		back.setCameraDistance(newDistance);

		frontAnimator.addListener(new VisibilitySwapListener(back, front, backAnimator));
		frontAnimator.start();
	}
}
