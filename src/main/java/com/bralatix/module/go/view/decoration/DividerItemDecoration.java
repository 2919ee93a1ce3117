/*
 * Draws the theme's list divider drawable next to each visible child of a RecyclerView and
 * reserves room for it through item offsets. The drawable is read once in the constructor from
 * android.R.attr.listDivider. The constructor also fixes the orientation to vertical, so the
 * horizontal branches of onDraw and getItemOffsets run only if that field changes. In the vertical
 * case, the first visible child also gets a divider along its top edge.
 */
package com.bralatix.module.go.view.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    private int orientation;

    public DividerItemDecoration (Context context) {
        // The TypedArray is recycled right after index 0 is read, which is the only attribute in
        // ATTRS.
        TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        array.recycle();
        orientation = LinearLayoutManager.VERTICAL;

    }

    /**
     * This is the two-argument onDraw overload. In the vertical case each divider spans the
     * parent's width minus its left and right padding.
     */
    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                new RecyclerView(parent.getContext());
                final RecyclerView.LayoutParams params
                        = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts just below the child's bottom margin. For example, a child
                // bottom of 200, a bottomMargin of 8 and an intrinsic height of 2 give bounds from
                // top 208 to bottom 210.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            // the first item also gets a divider above it
            if (i==0){


            // This places a divider at the child's top minus its top margin. Here i counts visible
            // children, not adapter positions, so the divider goes on whichever child is first on
            // screen.
            divider.setBounds(left, child.getTop()-params.topMargin, right, child.getTop()-params.topMargin+divider.getIntrinsicHeight());
            divider.draw(c);
        }}
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params
                        = (RecyclerView.LayoutParams) child.getLayoutParams();
                // In the horizontal case each divider is a vertical strip to the right of the
                // child's right margin. It spans the parent's height minus its vertical padding.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {

        if (orientation == LinearLayoutManager.VERTICAL) {

            // Only bottom space is reserved, matching the divider drawn below each child. The
            // extra top divider on the first visible child gets no offset of its own.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {


            // In the horizontal case the drawable's intrinsic width is reserved to the right of
            // each item.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

}
