/*
 * Turns a touch stream into move deltas of the pointer centroid. A DOWN saves a copy of the event
 * as the baseline, the first MOVE only switches to active, and each later MOVE computes the delta
 * from the baseline and asks the listener; UP or CANCEL resets. The listener's return value
 * decides whether the baseline advances.
 */
package com.bralatix.module.NewCars.View.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;

public final class PointerGestureHandler extends GestureHandler {
    /**
     * The default does nothing and returns false, which keeps the baseline so deltas accumulate
     * from it; returning true makes each delta relative to the previous move.
     */
    public static class MoveListener {
        public boolean onMove(PointerGestureHandler sender) {
            return false;
        }
    }
    private MoveListener listener;

    private PointF lastCentroid = new PointF();
    private PointF currentCentroid;
    private PointF delta = new PointF();
    public PointerGestureHandler(MoveListener listener) {

        this.listener = listener;

    }

    @Override
    protected final void onActive(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                this.updateCentroids(event);

                if (this.listener.onMove(this)) {
                    this.lastEvent.recycle();
                    this.lastEvent = MotionEvent.obtain(event);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.reset();
                break;
        }
    }

    @Override
    protected final void onInactive(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.reset();
                this.lastEvent = MotionEvent.obtain(event);
                this.updateCentroids(event);
                break;
            case MotionEvent.ACTION_MOVE:
                this.active = true;
                break;
        }
    }

    @Override
    protected final void updateCentroids(MotionEvent event) {
        MotionEvent lastEvent = this.lastEvent;

        this.lastCentroid = centroidOf(lastEvent);
        this.currentCentroid = centroidOf(event);

        // A finger added or lifted moves the centroid without any drag, e.g. one finger at x=100
        // joined by one at x=300 jumps it to 200, so such a move reports a zero delta.
        final boolean pointerCountChanged = lastEvent.getPointerCount() != event.getPointerCount();

        this.delta.x = pointerCountChanged ? 0 : this.currentCentroid.x - this.lastCentroid.x;
        this.delta.y = pointerCountChanged ? 0 : this.currentCentroid.y - this.lastCentroid.y;
    }

    private static PointF centroidOf(MotionEvent event) {
        final int pointerCount = event.getPointerCount();

        float x = 0;
        float y = 0;

        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }

        // Plain average: pointers at (0,0) and (100,50) give (50,25).
        x /= pointerCount;
        y /= pointerCount;

        return new PointF(x, y);
    }

    public final float getDeltaX() {
        return delta.x;
    }

    public final float getDeltaY() {
        return delta.y;
    }
}
