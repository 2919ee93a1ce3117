/*
 * Forwards every touch event from a grid to a RelativeLayout's onTouchEvent and reports it as
 * intercepted by returning true.
 */
package com.bralatix.Share;

import android.view.MotionEvent;
import android.widget.RelativeLayout;


final class GridTouchListener2 implements MyGridView.TouchInterceptor {
    private RelativeLayout layout;

    GridTouchListener2(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean intercept(MotionEvent ev) {
        layout.onTouchEvent(ev);
        return true;
    }
}
