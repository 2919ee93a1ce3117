package com.bralatix.module.go.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that takes no touches, so taps fall through to the map below it
 * (named by activity_game_map's rv_game_map_count_time and GameMapFragmentBinding).
 */
public class UnClickableRecyclerView extends RecyclerView {

    public UnClickableRecyclerView(Context context) {
        super(context);
    }

    public UnClickableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
