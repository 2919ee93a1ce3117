/*
 * Interactive fan-shaped dot layout: rows × columns dots (7 rows by 6 columns by default) laid on
 * arcs about two pivots, leftCenterX near the right edge and rightCenterX near the left edge.
 * colors holds one entry per cell and is changed through setColorAt, setColors and resetColors.
 * onDraw and onTouchEvent both place cells with cellRect. A tap on ACTION_UP is reported through
 * the V6 LightClickListener, using the same (row, column) that indexes colors. All geometry is set
 * in onSizeChanged.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bralatix.ble.R;

public class BrightLightsViewForV8 extends View {

    private float leftCenterX;
    private float rightCenterX;
    private float centerY;

    private int rows;
    private int columns;

    private float radius;
    private float step;

    private float angleSpan;
    private float angleStep;
    private float dotSize;
    private int width;

    private int defaultColor;
    private int[] colors;
    private Context context;
    private Paint paint;

    public BrightLightsViewForV8(Context context) {
    	this(context, null);
    }

    public BrightLightsViewForV8(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrightLightsViewForV8(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray ta = this.context.getTheme().obtainStyledAttributes(attrs, R.styleable.BrightLightsB, defStyle, 0);
        rows = 7;
        columns = 6;
        defaultColor = this.context.getResources().getColor(R.color.bright_lights_default);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            // Index 0 sets rows and index 1 sets columns; index 2 reloads bright_lights_default.
            switch(attr){
                case 0:
                    rows = ta.getInt(attr, 7);
                    break;
                case 1:
                    columns = ta.getInt(attr, 6);
                    break;
                case 2:
                    defaultColor = this.context.getResources().getColor(R.color.bright_lights_default);
                    break;
            }
        }
        colors = new int[columns * rows];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = defaultColor;
        }

        ta.recycle();

        // dotSize 32 holds only until onSizeChanged recomputes it. angleStep is degrees per
        // row-loop index, so 7 rows span 60°.
        dotSize = 32;
        angleStep = 10;
        angleSpan = angleStep * (rows - 1);

        paint = new Paint();
        paint.setColor(defaultColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 计算出单元格最终的矩阵
     *
     * @param row
     * @param column
     * @return
     */
    private RectF cellRect(int row, int column){
    	
        // Here row is the column-loop index j (0..columns−1) and column is the row-loop index i
        // (0..rows−1). Angle with 7 rows: column 0 → |30 − 0| = 30°, column 3 → 0°.
        double angle = Math.abs(angleSpan /2.0f - column * angleStep);
        angle = angle * Math.PI / 180.0d;
        float radius_cal = 0f;
        // With 6 columns, rows 0, 1, 2 get 2, 1, 0 steps and rows 3, 4, 5 get 0, 1, 2 steps, all
        // added to 0.4 × radius, so the outermost dots are at both ends of the row range.
        if (row<columns/2) {
		    radius_cal = (columns/2 - 1 - row) * step + radius * 0.39999998f;
		} else {
		    radius_cal = (row - columns/2) * step + radius * 0.39999998f;
		}
        RectF dot;
        // Rows before columns/2 hang left of leftCenterX and the rest right of rightCenterX.
        // Columns before rows/2 go above centerY and the rest below, so the middle column (angle
        // 0) lands on centerY.
        if(row < columns / 2){
            if(column < rows / 2){
                dot = new RectF(leftCenterX - (float)(radius_cal * Math.cos(angle)) - dotSize / 2f ,
                        centerY - (float)(radius_cal * Math.sin(angle)) - dotSize / 2f,
                        leftCenterX - (float)(radius_cal * Math.cos(angle)) + dotSize / 2f,
                        centerY - (float)(radius_cal * Math.sin(angle)) + dotSize / 2f);
            }else{
                dot = new RectF(leftCenterX - (float)(radius_cal * Math.cos(angle)) - dotSize / 2f ,
                        centerY + (float)(radius_cal * Math.sin(angle)) - dotSize / 2f,
                        leftCenterX - (float)(radius_cal * Math.cos(angle)) + dotSize / 2f,
                        centerY + (float)(radius_cal * Math.sin(angle)) + dotSize / 2f);
            }
        }else{
            if(column < rows / 2){
                // Gives the same x as the sibling branches up to float rounding; only the cast
                // groups the terms differently.
                dot = new RectF(rightCenterX + (float)(radius_cal * Math.cos(angle) - dotSize / 2f ),
                        centerY - (float)(radius_cal * Math.sin(angle)) - dotSize / 2f,
                        rightCenterX + (float)(radius_cal * Math.cos(angle)) + dotSize / 2f,
                        centerY - (float)(radius_cal * Math.sin(angle)) + dotSize / 2f);
            }else{
                dot = new RectF(rightCenterX + (float)(radius_cal * Math.cos(angle)) - dotSize / 2f ,
                        centerY + (float)(radius_cal * Math.sin(angle)) - dotSize / 2f,
                        rightCenterX + (float)(radius_cal * Math.cos(angle)) + dotSize / 2f,
                        centerY + (float)(radius_cal * Math.sin(angle)) + dotSize / 2f);
            }
        }

        return dot;
    }

    /**
     * 设置指定行列的颜色
     *
     * @param row
     * @param column
     * @param color
     */
    public void setColorAt(int row, int column, int color){
        // Uses the same rows × row + column layout that onDraw reads with (j, i); with defaults,
        // (5, 6) → 41, the last slot.
        colors[rows * row + column] = color;
        this.invalidate();
    }

    /**
     * 获取默认颜色
     *
     * @return
     */
    public int getDefaultColor(){
        return defaultColor;
    }

    /**
     * 重置所有颜色
     */
    public void resetColors(){
        for (int i = 0; i < colors.length; i++) {
            colors[i] = defaultColor;
        }
        this.invalidate();
    }

    private BrightLightsViewForV6.LightClickListener listener;

    public void setOnLightClickListener(BrightLightsViewForV6.LightClickListener listener){
        this.listener = listener;
    }

    public int[] getColors(){
        // Returns the live array; changes made through it are not redrawn until something
        // invalidates the view.
        return this.colors;
    }

    public void setColors(int[] colors){
        // Empty arrays, or arrays of any other length, are ignored without redrawing.
        if((colors.length == this.colors.length) && colors.length > 0){
            for (int i = 0; i < this.colors.length; i++) {
                this.colors[i] = colors[i];
            }
            this.invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch(event.getAction()){
            case MotionEvent.ACTION_UP:
                for (int i = 0; i < rows; i++) {
                    for (int j = 0; j < columns; j++) {
                        // Each cell containing the point is reported. cellRect is rebuilt for all
                        // rows × columns cells on every ACTION_UP.
                        if(cellRect(j, i).contains(x, y)){
                            if(listener != null)
                                listener.onLightClick(j, i);
                        }
                    }
                }
                break;
        }

        // Returning true for every event, ACTION_DOWN included, is what lets the view receive the
        // later ACTION_UP.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                int cellColor = colors[rows * j + i];
                if (cellColor == Color.BLACK) {
                    paint.setColor(0xFFADADAD);
                } else {
                    paint.setColor(cellColor);
                }
                canvas.drawOval(cellRect(j, i), paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the height follow the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


    /**
     * 计算初始参数
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        // With 6 columns the divisor is 1.7 × 7 + 0.7 = 12.6. Trace for w = h = 1080: dotSize ≈
        // 85.7, leftCenterX 1039.5, rightCenterX 40.5, radius 1800 and step 120. So cell (0, 3)
        // sits at x = 1039.5 − (2 × 120 + 720) = 79.5, y = 540.
        dotSize = width / (1.7f * (columns + 1) + 0.7f);
        rightCenterX = w * 0.15f / 4f;
        leftCenterX = w * 3.85f / 4f;
        centerY = h / 2.0f;
        radius = (width - 80.0f ) * 1.8f;
        step = radius / 9.0f * 0.6f;
    }
}
