/*
 * Draws a translucent pie wedge inside a square of the smaller view side, outlined by a thin
 * circle, and shrinks it clockwise as setProgress reports elapsed time. onSizeChanged fixes the
 * square's size, setProgress turns elapsed and total time into the wedge's start and sweep angles,
 * and onDraw paints the wedge and then the outline.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.util.DisplayUtil;

/**
 * 说明:阴影计时
 */
public class CountShadowView extends View {

    private Paint paint;
    private int width;
    private int height;
    private int diameter;
    private long startAngle = -90;
    private long sweepAngle = 360;
    private int strokeColor;
    private int fillColor;

    public CountShadowView(Context context) {
        super(context);
        initPaint();
    }

    public CountShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CountShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        strokeColor = Color.argb(255, 180, 231, 255);
        fillColor = Color.argb(120, 67, 183, 237);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        if (width < height)
            diameter = width;
        else
            diameter = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        /**
         * 绘制进度条
         */
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        // Passing true for useCenter closes the arc through the centre, giving a pie slice; it is
        // drawn from the top-left corner, so in a non-square view the extra space stays empty.
        canvas.drawArc(new RectF(0, 0, diameter, diameter), startAngle, sweepAngle, true, paint);

        /**
         * 外圈
         */
        paint.setColor(strokeColor);
        paint.setStrokeWidth(DisplayUtil.dpToPx(0.2F));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2 - DisplayUtil.dpToPx(0.2F), paint);

        super.onDraw(canvas);
    }

    public final void setProgress(long duration, long time) {
        // The wedge always ends at 270 (12 o'clock) while its start moves forward from -90:
        // duration 30 of time 120 gives start 90 - 90 = 0 and sweep 270; duration 0 gives the full
        // 360 circle, and duration equal to time gives sweep 0.
        startAngle = (long) (duration * 360.0 / time) - 90;
        sweepAngle = 270 - startAngle;
        invalidate();
    }
}
