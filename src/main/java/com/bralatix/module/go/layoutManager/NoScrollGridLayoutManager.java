/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled; otherwise it behaves as GridLayoutManager.
 */
package com.bralatix.module.go.layoutManager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * 描述: 可禁用垂直滚动的GridLayoutManager
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {
    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NoScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public NoScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Defaults to true, so scrolling works until it is disabled.
     */
    private boolean scrollEnabled = true;

    public final void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: disabling always wins, and enabling cannot make a horizontal grid scroll
        // vertically.
        return scrollEnabled && super.canScrollVertically();
    }
}
