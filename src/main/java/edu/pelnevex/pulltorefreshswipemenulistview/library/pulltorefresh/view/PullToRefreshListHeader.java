/*
 * Header shown above a pull-to-refresh list whose visible height grows as the user pulls down.
 * initView adds an inflated container at height 0, so the header starts hidden. Callers then
 * change that height through setVisibleHeight and read it back through getVisibleHeight. It also
 * builds two arrow rotation animations and stores a state number.
 */
package edu.pelnevex.pulltorefreshswipemenulistview.library.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bralatix.ble.R;

/**
 * 
 * 下拉刷新时，顶部header部分的View. <br/>
 * 
 */
public class PullToRefreshListHeader extends LinearLayout {

	private RelativeLayout container;

	private Animation rotateUpAnimation;

	private Animation rotateDownAnimation;

	/**
	 * 
	 * ListView刷新头当前状态.
	 * 
	 */
	private int state = 0;

	public PullToRefreshListHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PullToRefreshListHeader(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 
	 * 初始化 View.<br/>
	 * 
	 */
	private void initView(Context context) {
		// A height of 0 keeps the header collapsed until setVisibleHeight is first called.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);

		LayoutInflater inflater = LayoutInflater.from(context);

		this.container = (RelativeLayout) inflater.inflate(R.layout.xlistview1_header, null);
		this.addView(container, layoutParams);

		// Bottom gravity keeps the container pinned to the bottom edge of the header.
		this.setGravity(Gravity.BOTTOM);

		// Turns 180 degrees counter-clockwise around the view's own centre (0.5, 0.5) in 180 ms;
		// fill-after keeps the final angle instead of snapping back.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(180);
		rotateUpAnimation.setFillAfter(true);

		// Reverse of rotateUpAnimation: goes from -180 back to 0 degrees with the same pivot,
		// duration and fill-after, so the two can alternate.
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(180);
		rotateDownAnimation.setFillAfter(true);
	}

	/**
	 * 
	 * 设置刷新头状态.<br/>
	 * 
	 * @param state
	 *            ListView刷新头状态
	 */
	public final void setState(int state) {
		// Setting the same value again returns early, so repeated calls with one state do nothing.
		if (state == this.state) {
			return;
		}

		this.state = state;
	}

	/**
	 * 
	 * 设置刷新头可见高度.<br/>
	 * 
	 * @param height
	 *            可见高度
	 */
	public final void setVisibleHeight(int height) {
		// Negative heights, for example -30 from an upward drag, are clamped to 0, which leaves
		// the header fully collapsed.
		if (height < 0) {
			height = 0;
		}

		// The cast works because initView added the container with LinearLayout.LayoutParams.
		LayoutParams params = (LayoutParams) container.getLayoutParams();
		params.height = height;
		this.container.setLayoutParams(params);
	}

	/**
	 * 
	 * 获取刷新头高度.<br/>
	 * 
	 */
	public final int getVisibleHeight() {
		// getHeight reports the size from the last layout pass, so right after setVisibleHeight it
		// may still return the old value until layout runs again.
		return this.container.getHeight();
	}

}
