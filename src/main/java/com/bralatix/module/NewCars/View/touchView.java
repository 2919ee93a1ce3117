/*
 * Image view that turns a vertical swipe into one event-bus message per touch: upward posts
 * BleconnectMsg(3), downward posts BleconnectMsg(4).
 */
package com.bralatix.module.NewCars.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bralatix.JavaBean.ble.BleconnectMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * 响应用户上下滑的View
 */

public class touchView extends AppCompatImageView {
    public touchView(Context context) {
        super(context);
    }

    public touchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public touchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float downY;
    private boolean tracking;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so multi-touch pointer actions match no case and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                event.getX();
                downY = event.getY();
                tracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    // The threshold is 50 raw pixels, not dp; e.g. a down at y=400 and a move to
                    // y=340 give 60 and post 3.
                    if (downY - event.getY() > 50) {//上滑
                        EventBus.getDefault().post(new BleconnectMsg(3));
                        // Clearing tracking stops further posts until the next ACTION_DOWN.
                        tracking = false;
                    } else if (event.getY() - downY > 50) {//下滑
                        EventBus.getDefault().post(new BleconnectMsg(4));
                        tracking = false;
                    }
                }
                break;

        }
        // Consuming every event keeps the MOVE events arriving after DOWN.
        return true;
    }
}
