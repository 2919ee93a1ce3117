/*
 * Steps a collapse or expand animation frame by frame: each run advances the layout's scroller,
 * sets the layout width to the scroller's x at the measured height, and posts itself again until
 * the scroller reports it is finished.
 */
package com.bralatix.module.go.view;

import android.view.ViewGroup;

final class CollapseRunnable implements Runnable {
    private CollapseLayout layout;

    CollapseRunnable(CollapseLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.scroller.computeScrollOffset()) {
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.width = layout.scroller.getCurrX();
            params.height = layout.measuredHeight;
            layout.setLayoutParams(params);
            // At the FIRST edge the content is scrolled so its right part stays in view, e.g.
            // measured width 300 and x 100 give scrollTo(200, 0).
            if (layout.edge == CollapseLayout.Edge.FIRST)
                layout.scrollTo(layout.measuredWidth - layout.scroller.getCurrX(), 0);
            else
                layout.scrollTo(0, 0);
            layout.post(this);
        }
    }
}
