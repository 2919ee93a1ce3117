/*
 * Measures a RecyclerView grid from its items so it can wrap its content. onMeasure fetches the
 * view for each position, measures it, records its size with margins and gives it back to the
 * recycler. Only the first item of each group of spanCount items adds to the size along the
 * orientation, while item 0 sets the size across it. An EXACTLY spec replaces the computed size in
 * either dimension.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Width [0] and height [1], margins included, of the item measured last. The array is reused
     * across items and calls, so it still holds earlier values when a measurement fails.
     */
    private int[] measuredSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        final int itemCount = getItemCount();
        final int spanCount = getSpanCount();
        for (int i = 0; i < itemCount; ++i) {
            final int childWidthSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            final int childHeightSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            final int[] measuredSize = this.measuredSize;

            if (i < getItemCount()) {
                try {
                    // Each pass measures the view for its own position, so each cell is sized by
                    // its own item.
                    View view = recycler.getViewForPosition(i);

                    if (view != null) {
                        final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                        int childWidthSpecTemp = ViewGroup.getChildMeasureSpec(childWidthSpec,
                                getPaddingLeft() + getPaddingRight(), p.width);
                        int childHeightSpecTemp = ViewGroup.getChildMeasureSpec(childHeightSpec,
                                getPaddingTop() + getPaddingBottom(), p.height);

                        view.measure(childWidthSpecTemp, childHeightSpecTemp);

                        // Margins are added so the sums below cover the space each cell takes, not
                        // just the view.
                        measuredSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        measuredSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        // Handed back so the recycler can reuse the view in the real layout.
                        recycler.recycleView(view);
                    }

                } catch (Exception e) {
                    // The failure is only printed. measuredSize keeps the previous item's values,
                    // and they are summed below for this position.
                    e.printStackTrace();
                }
            }

            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                // One item per row adds to the size. With 7 items and spanCount 3, positions 0, 3
                // and 6 add, giving three columns here, or three rows in the vertical branch.
                if (i % spanCount == 0) {
                    width = width + measuredSize[0];
                }
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                if (i % spanCount == 0) {
                    height = height + measuredSize[1];
                }
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }
        // EXACTLY takes the given size, then falls through to cases that do nothing. AT_MOST and
        // UNSPECIFIED keep the summed size, which is not capped by widthSize.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }
}
