/*
 * TextView that animates a number rising from 0 to a target with a ValueAnimator, over 1500 ms by
 * default or 1000 ms after setShortDuration. Callers chain setTarget and setShortDuration, which
 * both return this, and then call start. The state flag blocks a second start until finish resets
 * it.
 */
package com.bralatix.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

public class RiseNumberTextView extends TextView {
	private static final int FLAG_INT = 1;
	private static final int FLAG_FLOAT = 2;
	// 动画时长 ms
	private long duration = 1500L;
	//状态
	int state = 0;
 
	private float target;

	private int mode = 2;

	private static final int[] numbers = { 0x9, 0x63, 0x3e7, 0x270f, 0x1869f,
			0xf423f, 0x98967f, 0x5f5e0ff, 0x3b9ac9ff, Integer.MAX_VALUE };

	/**
	 * This is created only in onFinishInflate, so it is set for views inflated from layout XML and
	 * stays null for one built with new.
	 */
	DecimalFormat format;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		format = new DecimalFormat("##0.00");
	}

	public final void start() {
		//状态已经处于运行中，直接检测状态
		if(this.state == 1){
			return;
		}
		this.state = 1;
		if(this.mode == FLAG_INT){
			ValueAnimator animator = ValueAnimator.ofInt(0, (int) target);
			animator.setDuration(duration);
			animator.addUpdateListener(new PlainRiseUpdateListener(this));
			animator.start();
		}else{
			ValueAnimator animator = ValueAnimator.ofFloat(0, target);
			animator.setDuration(duration);
			animator.addUpdateListener(new FormattedRiseUpdateListener(this));
			animator.start();
		}
		
		
	}

	public final RiseNumberTextView setTarget(float target) {
		this.target = target;
		mode = FLAG_FLOAT;
		return this;
	}

	public final RiseNumberTextView setShortDuration() {
		this.duration = 1000;
		return this;
	}

	/** Marks the count as done, so start() runs again. */
	final void finish() {
		this.state = 0;
	}

	/** Called when a count reached its target; nothing in this version listens for it. */
	static void notifyRiseEnd() {
	}
}
