/*
 * TextView that draws its text twice at the same point: first with a stroke paint, then filled in
 * the current text colour, centred horizontally in its width. super.onDraw is not called, so only
 * this drawing appears.
 */
package com.bralatix.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class SGTextView extends TextView {

	private Paint strokePaint = new Paint();
	private Paint fillPaint = new Paint();

	public SGTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = getText().toString();
		strokePaint.setTextSize(getTextSize());
		strokePaint.setTypeface(getTypeface());
		fillPaint.setTextSize(getTextSize());
		fillPaint.setTypeface(getTypeface());
		fillPaint.setColor(getCurrentTextColor());
		int h = getMeasuredWidth();
		// When no width has been measured yet, the view measures itself unconstrained and sets its
		// width to that measurement plus twice the stroke width.
		if (h == 0) {
			measure(0, 0);
			h = (int) (getMeasuredWidth() + strokePaint.getStrokeWidth() * 2);
			setWidth(h);
		}

		float y = getBaseline();
		float x = (h - strokePaint.measureText(text)) / 2;
		canvas.drawText(text, x, y, strokePaint);
		canvas.drawText(text, x, y, fillPaint);
	}
}
