/*
 * Watches touch events for two taps within 500 ms and shows a short toast when it finds one.
 * Between events it keeps only the last recorded up time and a pending flag.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.bralatix.util.MyApplicationLike;
import com.zhy.autolayout.AutoRelativeLayout;

public class MapRelativeLayout extends AutoRelativeLayout {

    /**
     * Time of the last recorded up, or 0 before any.
     */
    private long lastTapTime;
    /**
     * When true, the next up only starts a new timing window. That up clears the flag, and each
     * detected double tap sets it again.
     */
    private boolean tapPending = true;

    public MapRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down soon after the recorded up counts as a double tap. For example, an up at
                // 1100 ms followed by a down at 1300 ms gives 200 ms, so the toast shows.
                if ((System.currentTimeMillis() - lastTapTime) < 500) {
                    Toast.makeText(MyApplicationLike.getInstance().getApplication(), "双击", Toast.LENGTH_SHORT).show();
                    tapPending = true;
                    return true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tapPending) {
                    lastTapTime = System.currentTimeMillis();
                    tapPending = false;
                } else {
                    // With no window pending, an up within 500 ms of the previous up also counts.
                    // Otherwise this up restarts the window.
                    if ((System.currentTimeMillis() - lastTapTime) < 500) {
                        Toast.makeText(MyApplicationLike.getInstance().getApplication(), "双击", Toast.LENGTH_SHORT).show();
                        tapPending = true;
                        return true;
                    } else lastTapTime = System.currentTimeMillis();
                }
                break;
        }
        // Down events are consumed so the rest of the gesture reaches this view. Other events
        // outside a detected double tap are not consumed.
        return false;
    }

}
