/*
 * Lets a LinearLayoutManager wrap its content by measuring its item views one by one in onMeasure.
 * Children are measured only when a dimension is not EXACTLY. Sizes are summed along the
 * orientation until they reach an AT_MOST or EXACTLY limit, then padding is added and the result
 * is capped. measureChild fills the shared measuredSizes array, and markInsetsDirty uses
 * reflection so item decoration insets are recalculated for each measure. When built with a
 * RecyclerView whose overscroll mode is IF_CONTENT_SCROLLS, onMeasure also turns overscroll off
 * whenever the content fits.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Reflected RecyclerView.LayoutParams#mInsetsDirty, looked up on first use.
     */
    private static Field insetsDirtyField = null;

    /**
     * Reflection fallback flag for {@link #insetsDirtyField}, cleared once the reflection fails.
     */
    private static boolean sReflectionAvailable = true;

    /**
     * Width [0] and height [1] of the last measured child, with decorations and margins. Positions
     * that are not measured reuse these values, so they carry over between items and between
     * calls.
     */
    private final int[] measuredSizes = new int[2];
    private final RecyclerView recyclerView;
    /**
     * Placeholder size along the orientation, used before any child has been measured.
     */
    private int defaultSize = 100;
    /**
     * The mode read from the RecyclerView at construction. Only OVER_SCROLL_IF_CONTENT_SCROLLS
     * makes onMeasure change the view's overscroll mode.
     */
    private int overScrollMode = ViewCompat.OVER_SCROLL_ALWAYS;
    private final Rect itemDecorRect = new Rect();

    public FullyLinearLayoutManager(Context context) {
        super(context);
        // With no RecyclerView, onMeasure never touches the overscroll mode.
        this.recyclerView = null;
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.recyclerView = null;
    }

    public FullyLinearLayoutManager(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    public FullyLinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout) {
        super(recyclerView.getContext(), orientation, reverseLayout);
        this.recyclerView = recyclerView;
        overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean hasWidthSpec = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean hasHeightSpec = heightMode != View.MeasureSpec.UNSPECIFIED;
        final boolean exactWidthSpec = widthMode == View.MeasureSpec.EXACTLY;
        final boolean exactHeightSpec = heightMode == View.MeasureSpec.EXACTLY;
        final int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Only do pre-layouting of child views if we need to calculate dimension that are dependant of our children views
        if (exactWidthSpec && exactHeightSpec) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        boolean vertical = getOrientation() == LinearLayoutManager.VERTICAL;

        // Vertical seeds width from the spec and height from defaultSize (horizontal does the
        // reverse), so an unmeasured first position still counts as 100 along the orientation.
        if (measuredSizes[0] == 0 && measuredSizes[1] == 0) { //首次布局
            if (vertical) {
                measuredSizes[0] = widthSize;
                measuredSizes[1] = defaultSize;
            } else {
                measuredSizes[0] = defaultSize;
                measuredSizes[1] = heightSize;
            }
        }

        int width = 0;
        int height = 0;

        // The recycler is cleared before item views are fetched for measuring below.
        recycler.clear();
        int stateItemCount = state.getItemCount();
        final int itemCount = getItemCount();
        for (int i = 0; i < itemCount; ++i) {

            if (vertical) {
                // Positions at or beyond the state's item count are not measured and add the
                // previous measuredSizes height.
                if (i < stateItemCount) {
                    measureChild(recycler, i, widthSize, unspecified, measuredSizes);
                }

                height = height + measuredSizes[1];

                if (i == 0) {
                    width = measuredSizes[0];
                }

                // For example, with an AT_MOST height of 500 and items 120 high, the loop stops
                // after the fifth item at 600. Padding is added afterwards, and the cap brings the
                // result back to 500.
                if (hasHeightSpec && height >= heightSize) {//父布局有最大高度设定，并且子view的高度总和超过它，提前退出循环
                    break;
                }
            } else {
                if (i < stateItemCount) {
                    measureChild(recycler, i, unspecified, heightSize, measuredSizes);
                }

                width = width + measuredSizes[0];

                if (i == 0) {
                    height = measuredSizes[1];
                }
                if (hasWidthSpec && width >= widthSize) {//父布局有最大宽度设定，并且子view的宽度总和超过它，提前退出循环
                    break;
                }
            }
        }

        // An EXACTLY width is used as it is. Otherwise padding is added to the summed width, and
        // an AT_MOST limit caps the total.
        if (!exactWidthSpec) {
            width = getPaddingLeft() + getPaddingRight() + width;
            if (hasWidthSpec) {//如果有最大尺寸需要考虑最大尺寸
                width = Math.min(width, widthSize);
            }
        } else {
            width = widthSize;
        }

        if (!exactHeightSpec) {
            height = getPaddingTop() + getPaddingBottom() + height;
            if (hasHeightSpec) {//如果有最大尺寸需要考虑最大尺寸
                height = Math.min(height, heightSize);
            }
        } else {
            height = heightSize;
        }

        setMeasuredDimension(width, height);

        // Content that fits along the orientation (no limit, or a size below it) gets
        // OVER_SCROLL_NEVER, and content that fills the limit gets OVER_SCROLL_ALWAYS.
        if (recyclerView != null && overScrollMode == ViewCompat.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            boolean enabled = (vertical && (!hasHeightSpec || height < heightSize))
                    || (!vertical && (!hasWidthSpec || width < widthSize));
            ViewCompat.setOverScrollMode(recyclerView, enabled ? ViewCompat.OVER_SCROLL_NEVER : ViewCompat.OVER_SCROLL_ALWAYS);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        if (getOrientation() != orientation) {
            //Clear measure cache
            measuredSizes[0] = 0;
            measuredSizes[1] = 0;
        }
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] result) {
        View child;
        try {
            // A position the recycler cannot supply leaves result unchanged, so the caller reuses
            // the previous child's size.
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int horizontalMargin = p.leftMargin + p.rightMargin;
        int verticalMargin = p.topMargin + p.bottomMargin;

        RecyclerView.LayoutParams lp = ((RecyclerView.LayoutParams) child.getLayoutParams());

        // Marked before calculateItemDecorationsForChild so the decoration widths read next
        // reflect the current decorations.
        markInsetsDirty(lp);

        calculateItemDecorationsForChild(child, itemDecorRect);

        int decorWidth = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        int decorHeight = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        // Padding, margins and decoration insets count as space already used, and the scroll flag
        // lets the child take its full size along the scrolling axis.
        int childWidthSpec = getChildMeasureSpec(widthSpec, horizontalPadding + horizontalMargin + decorWidth, lp.width, canScrollHorizontally());
        int childHeightSpec = getChildMeasureSpec(heightSpec, verticalPadding + verticalMargin + decorHeight, lp.height, canScrollVertically());

        child.measure(childWidthSpec, childHeightSpec);

        // Decorated sizes plus margins give the full space one item takes in the list.
        result[0] = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
        result[1] = getDecoratedMeasuredHeight(child) + lp.bottomMargin + lp.topMargin;

        // Marked dirty again so the later real layout pass recalculates the insets instead of
        // reusing those from this measure.
        markInsetsDirty(lp);

        recycler.recycleView(child);
    }

    // Forces the item decoration insets of the child to be recalculated
    private static void markInsetsDirty(RecyclerView.LayoutParams params) {
        // The Field is cached after the first lookup. Once a lookup or set throws, the flag stays
        // false, and every later call does nothing for the rest of the process.
        if (sReflectionAvailable) {
            try {
                if (insetsDirtyField == null) {
                    insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                    insetsDirtyField.setAccessible(true);
                }
                insetsDirtyField.set(params, true);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                sReflectionAvailable = false;
            }
        }
    }
}
