/*
 * ScrollView that passes each scroll change to one optional OnScrollListener, giving the new and
 * previous vertical offsets.
 */
package com.bralatix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	public interface OnScrollListener {
		void onScroll(int scrollY, int oldScrollY);
	}

	/**
	 * Only one listener is held; setting another replaces it, and passing null stops the
	 * callbacks.
	 */
	private OnScrollListener scrollListener = null;
	public ObservableScrollView(Context context) {
		super(context);

	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ObservableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}
	public final void setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
	}
	@Override
	protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX,
			int oldScrollY) {
		super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
		if (scrollListener != null) {
			// Horizontal offsets are dropped, so a scroll from 0 to 120 pixels arrives as
			// onScroll(120, 0).
			scrollListener.onScroll(scrollY, oldScrollY);
		}
	}

}
