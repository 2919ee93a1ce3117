package com.bralatix.module.go.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * Button that, while held down, calls its RepeatListener again and again (after a first delay);
 * a short tap stays an ordinary click.
 */
public class RepeatingButton extends Button {
    private static final long FIRST_DELAY = 500L;
    private static final long REPEAT_INTERVAL = 100L;

    private RepeatListener repeatListener;
    private final Runnable repeater = new Runnable() {
        @Override
        public void run() {
            if (repeatListener != null) {
                repeatListener.onRepeat();
            }
            postDelayed(this, REPEAT_INTERVAL);
        }
    };

    public RepeatingButton(Context context) {
        super(context);
    }

    public RepeatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RepeatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRepeatListener(RepeatListener listener) {
        this.repeatListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(repeater);
                postDelayed(repeater, FIRST_DELAY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(repeater);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(repeater);
        super.onDetachedFromWindow();
    }

    public interface RepeatListener {
        void onRepeat();
    }
}
