/*
 * Forwards each touch the grid offers to the surrounding RelativeLayout, and reports every event
 * as intercepted by returning true.
 */
package com.bralatix.Share;

import android.view.MotionEvent;
import android.widget.RelativeLayout;


final class GridTouchListener implements MyGridView.TouchInterceptor {
    private RelativeLayout gridLayout;

    GridTouchListener(RelativeLayout gridLayout) {
        this.gridLayout = gridLayout;
    }

    @Override
    public final boolean intercept(MotionEvent event) {
        this.gridLayout.onTouchEvent(event);
        return true;
    }
}
