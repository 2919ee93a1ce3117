package com.bralatix.MyInformation.useralbum;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bralatix.util.MyGridView;

/** 网格触摸监听 */
final class GridTouchListener implements MyGridView.OnGridTouchListener {
	private RelativeLayout layout;

	GridTouchListener(RelativeLayout relative) {
		layout = relative;
	}

	@Override
	public final boolean onGridTouch(MotionEvent event) {
		// Forwards grid touches to the enclosing layout; returning true marks the event as
		// consumed by the grid.
		layout.onTouchEvent(event);
		return true;
	}
}
