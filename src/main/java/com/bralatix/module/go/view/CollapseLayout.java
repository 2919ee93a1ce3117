/*
 * Frame layout that can collapse to zero along one axis, configured from styled attributes. The
 * constructor maps attribute indices onto the Orientation, Edge and Mode value tables and builds a
 * Scroller with an accelerate-decelerate interpolator. onMeasure measures children normally,
 * records the full size, and zeroes width or height when the mode is the hidden value. Detaching
 * aborts any scroll in progress and turns automatic measuring back on.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.bralatix.ble.StyleableAttrs;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * 功能描述: 可折叠的布局
 */
public class CollapseLayout extends AutoFrameLayout {

    // 默认插值器
    private static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    // 这个是滚动的辅助类
    Scroller scroller;

    // 是否自动测量
    private boolean autoMeasure = true;

    /**
     * 布局方向
     */
    public static final class Orientation {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
        /**
         * The styled attribute is an index into this two-entry table, so 0 maps to FIRST and 1 to
         * SECOND; getValues hands out a clone so callers cannot alter it.
         */
        private static final int valueArray[] = new int[]{FIRST, SECOND};

        protected Orientation() {
        }

        public static int[] getValues() {
            return valueArray.clone();
        }
    }

    /**
     * 布局展开方向
     */
    public static final class Edge {
        public static final int FIRST = 1;
        private static final int valueArray[] = new int[]{FIRST, 2};

        protected Edge() {
        }

        public static int[] getValues() {
            return valueArray.clone();
        }
    }

    /**
     * 布局模式
     */
    public static final class Mode {
        //隐藏
        public static final int SECOND = 2;
        //取值范围:显示,隐藏
        private static final int valueArray[] = new int[]{1, SECOND};

        protected Mode() {
        }

        public static int[] getValues() {
            return valueArray.clone();
        }
    }

    private int orientation;
    int edge;
    private int mode;
    private Interpolator interpolator;

    int measuredWidth;
    int measuredHeight;

    public CollapseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, (byte) 0);
    }

    private CollapseLayout(Context context, AttributeSet attrs, byte unused) {
        super(context, attrs, 0);
        new CollapseRunnable(this);
        // 从配置模型中    获取取过来
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.attrIdsC, 0, 0);

        // Each of the first three attributes defaults to index 0, so an unset orientation, edge or
        // mode resolves to the first entry of its table; only indices 0 and 1 fit the two-entry
        // arrays.
        orientation = Orientation.getValues()[typedArray.getInt(0, 0)];
        if (orientation == 0) {
            orientation = Orientation.FIRST;
        }
        edge = Edge.getValues()[typedArray.getInt(1, 0)];
        if (edge == 0) {
            edge = Edge.FIRST;
        }
        mode = Mode.getValues()[typedArray.getInt(2, 0)];
        typedArray.getInt(3, 600);
        typedArray.recycle();
        // interpolator is still null at this point, so this branch runs during construction and
        // the scroller exists before onDetachedFromWindow calls isFinished on it.
        if (DEFAULT_INTERPOLATOR != interpolator) {
            interpolator = DEFAULT_INTERPOLATOR;
            scroller = new Scroller(getContext(), interpolator);
        }
        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measuredWidth = getMeasuredWidth();
            measuredHeight = getMeasuredHeight();
            // In hidden mode the layout reports zero width for the second orientation and zero
            // height otherwise, after the children were measured and the full size was saved in
            // measuredWidth and measuredHeight.
            if (mode == Mode.SECOND) {
                if (orientation == Orientation.SECOND) {
                    setMeasuredDimension(0, measuredHeight);
                } else {
                    setMeasuredDimension(measuredWidth, 0);
                }
            }
        } else {
            // With autoMeasure off, the sizes come straight from the specs and this method
            // measures no children.
            setMeasuredDimension(
                    MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.getSize(heightMeasureSpec)
            );
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Any unfinished scroll is stopped, and autoMeasure is reset so a reattached layout
        // measures normally again.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        autoMeasure = true;
    }
}
