/*
 * Gives each grid item left and bottom spacing, then clears the left spacing for items in the
 * first column. The column is the layout position modulo the span count passed in.
 */
package com.bralatix.module.go.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 让RecyclerView的 item 有左侧和底部间距, 第一列没有左间距.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;   // 列数

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //整体设置间距
         outRect.left = spacing;
        outRect.bottom = spacing;
        // 第一列, 不设左间距
        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            outRect.left = 0;
        }
    }
}
