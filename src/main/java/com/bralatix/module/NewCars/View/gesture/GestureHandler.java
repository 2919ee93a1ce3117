/*
 * Base for touch handlers with two states. handleTouch sends each event to onInactive until a
 * subclass sets active, then to onActive, and reset drops the saved event and returns to the
 * inactive state.
 */
package com.bralatix.module.NewCars.View.gesture;

import android.view.MotionEvent;

/**
 * 处理手势事件的基类
 */

public abstract class GestureHandler {
    protected boolean active;
    protected MotionEvent lastEvent;
    public final boolean handleTouch(MotionEvent event) {
        if (!active) {
            onInactive(event);
        } else {
            onActive(event);
        }
        return true;
    }
    protected final void reset() {
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }

        this.active = false;
    }
    protected abstract void onInactive(MotionEvent event);
    protected abstract void onActive(MotionEvent event);
    protected abstract void updateCentroids(MotionEvent event);
}
