/*
 * Replaces the height spec with a huge AT_MOST limit, so GridView measures itself tall enough for
 * all its rows.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewWithScroll extends GridView {
	public GridViewWithScroll(Context context) {
		super(context);
	}

	public GridViewWithScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewWithScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the size within a MeasureSpec's size bits, because the top two
		// bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
