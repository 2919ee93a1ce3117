/*
 * Adds left spacing to every item, and right spacing to the item whose layout position is the last
 * index of the count given at construction. This gives a row of items with equal gaps at both
 * ends.
 */
package com.bralatix.module.go.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 为RecyclerView的每个item设置左间距, 最后一个item额外设置右间距.
 */
public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int itemCount;   //  Item总数量

    public EdgeSpacingDecoration(int spacing, int itemCount) {
        this.spacing = spacing;
        this.itemCount = itemCount;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        // 最后一个item, 设置右边距
        if (parent.getChildLayoutPosition(view) == itemCount - 1) {
            outRect.right = spacing;
        }
    }
}
