package com.bralatix.module.Cars.PassionMode.entity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical wheel picker of the passion dashboard: shows the items around the selected one and
 * moves the selection by dragging up or down one item height at a time.
 */
public class WheelView extends View {
    public interface OnWheelViewListener {
        default void onSelected(int selectedIndex, String item) {
        }
    }

    private String[] items = new String[0];
    private int selectedIndex;
    private OnWheelViewListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float itemHeight;
    private float downY;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setItems(String[] items) {
        this.items = items == null ? new String[0] : items;
    }

    public final void init() {
        selectedIndex = 0;
        itemHeight = getResources().getDisplayMetrics().density * 30;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().density * 14);
        invalidate();
    }

    public final void setListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        for (int i = 0; i < items.length; i++) {
            float y = centerY + (i - selectedIndex) * itemHeight;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            paint.setColor(i == selectedIndex ? Color.WHITE : Color.GRAY);
            canvas.drawText(items[i], getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && itemHeight > 0) {
            int steps = (int) ((downY - event.getY()) / itemHeight);
            if (steps != 0) {
                int index = Math.max(0, Math.min(items.length - 1, selectedIndex + steps));
                downY = event.getY();
                if (index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (listener != null) listener.onSelected(selectedIndex, items[selectedIndex]);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
