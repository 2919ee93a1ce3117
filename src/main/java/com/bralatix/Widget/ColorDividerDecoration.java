/*
 * Draws a divider after each visible RecyclerView child and reserves matching space for it through
 * item offsets. The constructor fixes the drawable and reads its intrinsic size, using a red
 * ColorDrawable when none is given. setMargins and setHairline change the insets and thickness
 * that onDraw and getItemOffsets both read. In the vertical orientation the constructor sets, the
 * line runs across the list below each item.
 */
package com.bralatix.Widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ColorDividerDecoration extends RecyclerView.ItemDecoration {

  private Drawable divider;
  private int dividerHeight;
  private int dividerWidth;
  private int orientation;

  private int leftOffset;

  private int rightOffset;

  public ColorDividerDecoration(Drawable divider) {
    this.divider = divider;
    if (this.divider == null) {
      this.divider = new ColorDrawable(Color.RED);
    }

    // A ColorDrawable reports -1 for both intrinsic sizes, so with the red fallback setHairline is
    // what gives the line a 1 px height.
    this.dividerWidth = this.divider.getIntrinsicWidth();
    this.dividerHeight = this.divider.getIntrinsicHeight();
    this.orientation = LinearLayoutManager.VERTICAL;
  }

  public void setMargins(int leftOffset, int rightOffset) {
    this.leftOffset = leftOffset;
    this.rightOffset = rightOffset;
  }

  /**
   * Overrides the drawable's own height for both drawing and spacing; call it before layout so the
   * offsets match.
   */
  public void setHairline() {
    this.dividerHeight = 1;
  }

  @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);

    if (orientation == LinearLayoutManager.HORIZONTAL) {
      int top = parent.getPaddingTop();
      int bottom = parent.getHeight() - parent.getPaddingBottom();

      final int childCount = parent.getChildCount();
      for (int i = 0; i < childCount; i++) {
        final View child = parent.getChildAt(i);
        final RecyclerView.LayoutParams params =
            (RecyclerView.LayoutParams) child.getLayoutParams();
        final int left = child.getRight() + params.rightMargin + leftOffset;
        final int right = left + dividerWidth;

        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
      }
    } else {
      // Insets both ends by padding and offsets, e.g. width 1080, no padding, offsets 32 and 16
      // give a line from 32 to 1064.
      int left = parent.getPaddingLeft() + leftOffset;
      int right = parent.getWidth() - parent.getPaddingRight() - rightOffset;

      final int childCount = parent.getChildCount();
      for (int i = 0; i < childCount; i++) {
        final View child = parent.getChildAt(i);
        final RecyclerView.LayoutParams params =
            (RecyclerView.LayoutParams) child.getLayoutParams();
        // The line starts just under the child's bottom margin, inside the gap that getItemOffsets
        // reserves.
        final int top = child.getBottom() + params.bottomMargin;
        final int bottom = top + dividerHeight;

        divider.setBounds(left, top, right, bottom);
        divider.draw(c);
      }
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);

    if (orientation == LinearLayoutManager.HORIZONTAL) {
      // The reserved horizontal gap counts both offsets, while onDraw shifts the line right by
      // leftOffset only.
      outRect.set(0, 0, dividerWidth + leftOffset + rightOffset, 0);
    } else {
      // Vertical lists reserve only the divider height below each item; the side offsets shorten
      // the line but take no space.
      outRect.set(0, 0, 0, dividerHeight);
    }
  }
}
