/*
 * RelativeLayout forced to be square, with its side taken from the width.
 */
package com.bralatix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 
 * 正方形的RelativeLayout，宽高一致
 * 
 * 
 */
public class SquareLayout extends RelativeLayout {

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// getDefaultSize with 0 returns the spec size for EXACTLY and AT_MOST, and returns 0 when
		// the width is UNSPECIFIED.
		int defWidth = getDefaultSize(0, widthMeasureSpec);
		int defHeight = getDefaultSize(0, heightMeasureSpec);

		setMeasuredDimension(defWidth, defHeight);

		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();

		widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
				View.MeasureSpec.EXACTLY);

		// The height reuses the same EXACTLY width spec, so a 300 by 500 slot yields a 300 by 300
		// layout.
		heightMeasureSpec = widthMeasureSpec;

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
}
