/*
 * Pans a LargeImageView. Each move reported by PointerGestureHandler shifts the view's shared
 * visibleRect against the finger's delta, clamps it and requests a redraw, one axis at a time.
 */
package com.bralatix.module.NewCars.View;

import android.graphics.Rect;

import com.bralatix.module.NewCars.View.gesture.PointerGestureHandler;

final class ImagePanListener extends PointerGestureHandler.MoveListener {

    private LargeImageView view;

    ImagePanListener(LargeImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onMove(PointerGestureHandler sender) {

        int xOffset = (int) sender.getDeltaX();
        int yOffset = (int) sender.getDeltaY();

        if (0 > view.getWidth()) {

            // Offsetting by the negated delta moves the window opposite to the drag, e.g. a 10 px
            // drag to the right gives offset(-10, 0).
            view.visibleRect.offset(-xOffset, 0);

            Rect rect = view.visibleRect;
            // Clamping rewrites both edges, so the rectangle keeps the view's width.
            if (rect.right > 0) {
                rect.right = 0;
                rect.left = 0 - view.getWidth();
            }
            if (rect.left < 0) {
                rect.left = 0;
                rect.right = view.getWidth();
            }

            view.invalidate();
        }

        if (0 > view.getHeight()) {

            view.visibleRect.offset(0, -yOffset);

            Rect rect = view.visibleRect;
            if (rect.bottom > 0) {
                rect.bottom = 0;
                rect.top = 0 - view.getHeight();
            }
            if (rect.top < 0) {
                rect.top = 0;
                rect.bottom = view.getHeight();
            }

            view.invalidate();
        }

        return true;
    }
}
