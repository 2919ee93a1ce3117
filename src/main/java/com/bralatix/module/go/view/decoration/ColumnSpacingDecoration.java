/*
 * Gives each RecyclerView item a bottom gap and, for every item outside the first column, a left
 * gap, so items in a two-column grid line up. The column comes from the item's layout position
 * modulo the span count.
 */
package com.bralatix.module.go.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 让RecyclerView item项上下对齐的左右间距
 *
 */
public final class ColumnSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;   // 列数

    public ColumnSpacingDecoration(int spacing) {
        this.spacing = spacing;
        // The span count is fixed at 2 whatever layout manager is used, so the column test treats
        // every list as two columns.
        spanCount = 2;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


        parent.getChildLayoutPosition(view);
        // 显示底部间距
        outRect.bottom = spacing;
        // 非第一列, 显示左侧间距
        if (parent.getChildLayoutPosition(view) % spanCount != 0) {
            // With two columns, positions 0, 2 and 4 get no left gap, while positions 1, 3 and 5
            // get one.
            outRect.left = spacing;
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
