/*
 * Draws an engine outline: a circle inset from the view's smaller side plus two opposite 60-degree
 * arcs near the edge, all in one stroke colour. applyAttributes sets that colour, onSizeChanged
 * derives the radius from the smaller side, and onDraw strokes both shapes 4dp wide.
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
 * 说明:引擎形状view
 */
public class EngineShapeView extends View {
    private Paint paint;
    private int width;
    private int height;
    private int radius;

    public EngineShapeView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public EngineShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public EngineShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(Color.argb(255, 38, 164, 224));
        paint.setStrokeWidth(DisplayUtil.dpToPx(5));
        paint.setAntiAlias(true);
        paint.setDither(true);
        // When attributes are present, red, green and blue each default to 0, so an inflated view
        // that sets none of them draws black rather than the default blue; views built in code
        // keep the blue.
        if(attrs != null) {
            int red = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "red", 0);
            int green = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "green", 0);
            int blue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "blue", 0);
            paint.setColor(Color.argb(255, red, green, blue));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        if (width > height)
            radius = height / 2;
        else
            radius = width / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);

        /**
         * 内圈
         */
        paint.setStrokeWidth(DisplayUtil.dpToPx(4));
        // The circle sits 13dp inside half the smaller side, which leaves a gap between it and the
        // arcs drawn 4dp in from the edge.
        canvas.drawCircle(width / 2, height / 2, radius - DisplayUtil.dpToPx(13), paint);
        /**
         * 两侧弧线
         */
        paint.setStrokeWidth(DisplayUtil.dpToPx(4));
        RectF arcRect = new RectF(DisplayUtil.dpToPx(4), DisplayUtil.dpToPx(4), width - DisplayUtil.dpToPx(4), height - DisplayUtil.dpToPx(4));
        // Angles run clockwise from 3 o'clock, so 285 to 345 covers the upper right and 105 to 165
        // the lower left; the two arcs on the oval, inset 4dp, mirror each other through the
        // centre.
        canvas.drawArc(arcRect, 285, 60, false, paint);
        canvas.drawArc(arcRect, 105, 60, false, paint);
    }
}
