/*
 * Footer shown under a pull-to-refresh list while more items load. Both constructors run initView,
 * which inflates the footer layout, adds it to this view and keeps its inner content view.
 * getBottomMargin and resetHeight then read or change that content view's layout params, so they
 * need initView to have run first.
 */
package edu.pelnevex.pulltorefreshswipemenulistview.library.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bralatix.ble.R;

/**
 * 
 * 上拉刷新时，底部footer部分的View. <br/>
 * 
 */
public class PullToRefreshListFooter extends LinearLayout {

	public PullToRefreshListFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PullToRefreshListFooter(Context context) {
		super(context);
		initView(context);
	}

	private Context context;

	private View contentView;

	/**
	 * 
	 * 获取内容布局下边距.<br/>
	 * 
	 */
	public final int getBottomMargin() {
		// The cast assumes the content view's parent is a LinearLayout, so its params are
		// LinearLayout.LayoutParams; any other parent type throws ClassCastException here.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		return layoutParams.bottomMargin;
	}

	/**
	 * 
	 * 将内容布局高度重置为0，一般用于重置界面时使用.
	 * 
	 */
	public final void resetHeight() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView
				.getLayoutParams();
		// Height 0 collapses the content area completely; the change applies only once
		// setLayoutParams below triggers a new layout.
		layoutParams.height = 0;
		contentView.setLayoutParams(layoutParams);
	}

	/**
	 * 
	 * 初始化View.<br/>
	 * 
	 */
	private void initView(Context context) {
		this.context = context;

		LinearLayout layout = (LinearLayout) LayoutInflater.from(this.context)
				.inflate(R.layout.xlistview_footer, null);
		// The inflated root is added first and then given full width and wrap-content height, so
		// the footer is only as tall as its content.
		this.addView(layout);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// This is the only child kept in a field; getBottomMargin and resetHeight both work on it.
		this.contentView = layout.findViewById(R.id.xlistview_footer_content);

		layout.findViewById(R.id.xlistview_footer_progressbar);
		layout.findViewById(R.id.xlistview_footer_hint_textview);
	}

}
