/*
 * Draws grid lines for a RecyclerView laid out by a GridLayoutManager or
 * StaggeredGridLayoutManager, using the shape_gray drawable. onDraw paints a horizontal strip
 * under every visible child, then a vertical strip to the right of each. getItemOffsets reserves
 * room for those strips, leaving out the bottom gap for items isLastRaw marks as last row and the
 * right gap for items isLastColum marks as last column. Both helpers work on adapter positions,
 * the span count and the adapter's item total.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bralatix.ble.R;

public final class GridDividerDecoration extends RecyclerView.ItemDecoration {

  private Drawable mDivider;
  private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

  public GridDividerDecoration(Context context) {
    mDivider = context.getResources().getDrawable(R.drawable.shape_gray);
  }

  @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int childCount = parent.getChildCount();

    for (int i = 0; i < childCount; i++) // 先画横线
    {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params =(RecyclerView.LayoutParams) child.getLayoutParams();
      final int left = child.getLeft() - params.leftMargin;
      // The horizontal strip is widened by the divider width so it also covers the corner where it
      // meets the vertical strip to its right.
      final int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
      final int top = child.getBottom() + params.bottomMargin;
      final int bottom = top + mDivider.getIntrinsicHeight();

      mDivider.setBounds(left, top, right, bottom);
      mDivider.draw(c);
    }
    int childCount1 = parent.getChildCount();
    // Vertical strips span the child's height plus its top and bottom margins and sit just right
    // of its right margin.
    for (int i = 0; i < childCount1; i++) // 再画数竖线
    {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params =
          (RecyclerView.LayoutParams) child.getLayoutParams();
      final int top = child.getTop() - params.topMargin;
      final int bottom = child.getBottom() + params.bottomMargin;
      final int left = child.getRight() + params.rightMargin;
      final int right = left + mDivider.getIntrinsicWidth();

      mDivider.setBounds(left, top, right, bottom);
      mDivider.draw(c);
    }
  }

  /**
   * childCount is the adapter's item total, not the visible child count. For a vertical grid with
   * 10 items and 3 spans, lastItems is 1, so only position 9 counts as last row. For a horizontal
   * staggered grid, a row ends where (pos + 1) is a multiple of the span count.
   */
  private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      int lastItems = childCount % spanCount;
      if (pos >= childCount - lastItems) {
        return true;
      }
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
      int orientation = staggeredGridLayoutManager.getOrientation();
      if (orientation == StaggeredGridLayoutManager.VERTICAL) {
        int lastItems = childCount % spanCount;
        if (pos >= childCount - lastItems) {
          return true;
        }
      } else {
        if ((pos + 1) % spanCount == 0) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * In a vertical grid with 3 spans, positions 2, 5, 8 and so on are last in their row, since (pos
   * + 1) % 3 == 0. A horizontal staggered grid uses the remainder rule instead, as rows and
   * columns swap.
   */
  private boolean isLastColum(RecyclerView parent, int pos, int spanCount, int childCount) {
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    if (layoutManager instanceof GridLayoutManager) {
      if ((pos + 1) % spanCount == 0) {
        return true;
      }
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
      int orientation = staggeredGridLayoutManager.getOrientation();
      if (orientation == StaggeredGridLayoutManager.VERTICAL) {
        if ((pos + 1) % spanCount == 0) {
          return true;
        }
      } else {
        int lastItems = childCount % spanCount;
        if (pos >= childCount - lastItems) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * This is the overload taking a position; RecyclerView's default view-based getItemOffsets calls
   * it with the view's layout position.
   */
  @Override public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
    // With any other layout manager spanCount stays -1, and both helpers return false, so every
    // item gets both gaps.
    int spanCount = -1;
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

    if (layoutManager instanceof GridLayoutManager) {
      spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
    }
    // Needs an adapter to be set, since the item total comes from it.
    int childCount = parent.getAdapter().getItemCount();
    if (isLastRaw(parent, itemPosition, spanCount, childCount)) {
      outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
    } else if (isLastColum(parent, itemPosition, spanCount, childCount)) {
      outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    } else {
      outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }
  }
}
