/*
 * Turns gestures on a HorizontalListView into changes of that list: drags move its scrollX and
 * request a layout, while taps and long presses are matched to the child under the finger and
 * reported to the list's listeners. scrollX is changed under a lock on the list object, the same
 * lock HorizontalListObserver holds during data changes.
 */
package com.bralatix.util;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向滑动事件监听类
 */
final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    private HorizontalListView listView;

    HorizontalGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Its result decides whether GestureDetector goes on to report the rest of the gesture.
        return listView.onDown();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.onFling(velocityX);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        synchronized (listView) {
            // distanceX is positive when the finger moves left, which increases scrollX.
            listView.scrollX += (int) distanceX;
        }
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (isTouchInView(e, child)) {
                // The adapter position is firstPosition + 1 + i; with firstPosition 4, a tap on
                // the second child (i = 1) reports position 6.
                if (listView.onItemClickListener != null)
                    listView.onItemClickListener.onItemClick(listView, child, listView.firstPosition + 1 + i, listView.adapter.getItemId(listView.firstPosition + 1 + i));
                if (listView.onItemSelectedListener != null)
                    listView.onItemSelectedListener.onItemSelected(listView, child, listView.firstPosition + 1 + i, listView.adapter.getItemId(listView.firstPosition + 1 + i));
                // Only the first child containing the point is reported.
                break;
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = listView.getChildAt(i);
            if (isTouchInView(e, child)) {
                if (listView.onItemLongClickListener != null)
                    listView.onItemLongClickListener.onItemLongClick(listView, child, listView.firstPosition + 1 + i, listView.adapter.getItemId(listView.firstPosition + i + 1));
                break;
            }
        }
    }


    private static boolean isTouchInView(MotionEvent e, View view) {
        Rect rect = new Rect();
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int viewX = loc[0];
        int viewX2 = viewX + view.getWidth();
        int viewY = loc[1];
        int viewY2 = viewY + view.getHeight();
        rect.set(viewX, viewY, viewX2, viewY2);
        // Both the rectangle and the touch point use screen coordinates, so the test holds
        // wherever the list sits; the right and bottom edges are excluded.
        return rect.contains((int) e.getRawX(), (int) e.getRawY());
    }
}
