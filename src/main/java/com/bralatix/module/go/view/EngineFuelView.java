/*
 * Draws a rounded-rectangle outline with a filled bar inside it whose right edge is progressRight.
 * initPaint sets a 20dp corner radius, a 1dp stroke and the two colours. onSizeChanged stores the
 * view size, and onDraw strokes the outline first and then fills the bar over it.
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
 * 说明:燃料进度view
 */
public class EngineFuelView extends View {

    private Paint paint;
    private int cornerRadius;
    private int width;
    private int height;
    private int progressRight;
    private int fillColor;
    private int strokeColor;
    private int strokeWidth;

    public EngineFuelView(Context context) {
        super(context);
        initPaint();
    }

    public EngineFuelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public EngineFuelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        cornerRadius = DisplayUtil.dpToPx(20F);
        strokeWidth = DisplayUtil.dpToPx(1F);
        strokeColor = Color.argb(255, 38, 164, 224);
        fillColor = Color.argb(200, 9, 89, 136);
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

        /**
         * 外圈
         */
        RectF rect = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        /**
         * 进度条
         */
        //TODO 设置按实际进度
        progressRight = (width - strokeWidth * 2) * 0 / 100;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        // The bar starts 1.5 stroke widths in from the top and left and ends 1.5 stroke widths
        // above the bottom, clearing the outline. Its corner radius is 0.9 of the outline's, so
        // its curve stays inside.
        canvas.drawRoundRect(new RectF((float) (strokeWidth * 1.5), (float) (strokeWidth * 1.5), progressRight, (float) (height - strokeWidth * 1.5)), (float) (cornerRadius * 0.9), (float) (cornerRadius * 0.9), paint);
    }
}
