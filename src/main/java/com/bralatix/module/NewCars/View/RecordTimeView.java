/*
 * Draws a white ring segment of sweepAngle degrees to show elapsed recording time. setSweepAngle
 * stores the angle and triggers a redraw, and onDraw strokes the arc inside the size stored by
 * onSizeChanged.
 */
package com.bralatix.module.NewCars.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

/**
 * 记录时间的圆环
 */
public class RecordTimeView extends View {
    private Paint strokePaint;
    private float sweepAngle;
    private int width, height, strokeWidth;

    private void initPaint() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(getResources().getColor(R.color.white));
        strokePaint.setStyle(Paint.Style.STROKE);
        // 2 dp converted to pixels; also used as the inset of the arc's oval.
        strokeWidth = DisplayUtil.dpToPx(2.0F);
        strokePaint.setStrokeWidth(strokeWidth);
    }


    public RecordTimeView(Context context) {
        super(context);
        initPaint();
    }

    public RecordTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RecordTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 设置绘制的角度
     */
    public final void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lineWidth = strokeWidth;
        // Insetting by the full stroke width on each side keeps the stroke, which straddles the
        // path, inside the view.
        RectF rect = new RectF(lineWidth, lineWidth, width - lineWidth, height - lineWidth);

        Path path = new Path();
        path.moveTo(width/2, height-lineWidth);
        // forceMoveTo true starts a new contour at angle 0, the right-hand point of the oval, and
        // the arc runs clockwise: 90 reaches the bottom and 360 closes the ring.
        path.arcTo(rect, 0,sweepAngle, true);
        canvas.save();
        canvas.drawPath(path,strokePaint);
        canvas.restore();
    }
}
