/*
 * Circular progress view. onDraw paints a background ring, then an optional centred percentage,
 * then a progress arc or filled wedge starting at 12 o'clock whose sweep is progress/max of a full
 * turn. Appearance, max and style come from StyleableAttrs.attrIdsH, and setProgress validates and
 * clamps before scheduling a redraw.
 */
package com.bralatix.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressBar extends View {

	/**
	 * 画笔对象
	 */
	private Paint paint;

	/**
	 * 圆环颜色
	 */
	private int backgroundColor;

	/**
	 * 圆环进度颜色
	 */
	private int progressColor;

	/**
	 * 中间进度百分比的字符串的颜色
	 */
	private int textColor;

	/**
	 * 中间进度百分比的字符串的字体
	 */
	private float textSize;

	/**
	 * 圆环的宽度
	 */
	private float strokeWidth;

	/**
	 * 当前进度
	 */
	private float progress;

	/**
	 * 最大进度
	 */
	private int max;

	/**
	 * 是否显示中间的进度
	 */
	private boolean textVisible;

	/**
	 * 进度的风格，实心或者空心
	 */
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, com.bralatix.ble.StyleableAttrs.attrIdsH);

		// 获取自定义属性和默认值
		backgroundColor = mTypedArray.getColor(0, Color.WHITE);
		progressColor = mTypedArray.getColor(1, Color.GREEN);
		textColor = mTypedArray.getColor(3, Color.GREEN);
		// The defaults 15 and 5 are used as pixels, not scaled by density.
		textSize = mTypedArray.getDimension(4, 15);
		strokeWidth = mTypedArray.getDimension(2, 5);
		max = mTypedArray.getInteger(5, 100);
		textVisible = mTypedArray.getBoolean(6, true);
		style = mTypedArray.getInt(7, 0);
		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// centre serves as both x and y, so the circle is sized by width alone and sits in the top
		// square of a taller view.
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// Half the stroke is subtracted so the ring's outer edge meets the view edge: width 200
		// and stroke 10 give centre 100 and radius 95.
		int radius = (int) (centre - strokeWidth / 2); // 圆环的半径
		paint.setColor(backgroundColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

		/**
		 * 画进度百分比
		 */
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		// The value is truncated, not rounded, so progress 37.9 of 100 shows 37%.
		int percent = (int) ((progress / (float) max) * 100); // 中间的进度百分比
		float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
		// Text is skipped at 0% and in the filled style.
		if (textVisible && percent != 0 && style == 0) { //文字样式，显示在圆环内
			canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); // 画出进度百分比
		}
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(progressColor);
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
		switch (style) {
		case 0:// 环形
			paint.setStyle(Paint.Style.STROKE);
			// Start angle 270 is 12 o'clock, and positive sweeps run clockwise, so progress 25 of
			// 100 sweeps 90 degrees.
			canvas.drawArc(oval, 270, 360 * progress / max , false, paint); //根据进度画圆弧
			break;
		case 1:// 实心
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0)
				canvas.drawArc(oval, 270, 360 * progress / max, true, paint); //根据进度画圆弧
			break;
		default:
			break;
		}
	}

	public final synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public final synchronized void setProgress(float progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Negative values throw and values above max are stored as max. postInvalidate lets this
		// be called from any thread.
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}
	}

	/**
	 * No invalidate happens here, so the new colour appears on the next redraw.
	 */
	public final void setProgressColor(int color) {
		progressColor = color;
	}

}
