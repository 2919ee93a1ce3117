/*
 * Draws a preview of rows × columns round dots (7 columns by 6 rows unless attributes override)
 * placed along arcs around the view centre. Dots are coloured from currentFrame or, before any
 * frame is set, from the default colour. playFrames copies the given frames, shows the first one,
 * and posts message 1 after duration seconds to the BrightLightsV6FrameHandler built with this
 * view. Centre, radius and step come from onSizeChanged and feed every onDraw.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.JavaBean.FrameData;
import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class BrightLightsPreViewForV6 extends View {

    private float centerX;
    private float centerY;

    private int rows;
    private int columns;

    private float radius;
    private float step;

    private float angleSpan;

    private float dotSize;

    private int defaultColor;

    private float spacing;
    private Context context;
    private Paint paint;

    public BrightLightsPreViewForV6(Context context) {
        this(context, null, 0);
    }

    public BrightLightsPreViewForV6(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
	Handler handler;
	int frameIndex = 0;
	float duration;
	FrameData currentFrame;
	List<FrameData> frames;

    public BrightLightsPreViewForV6(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray ta = this.context.getTheme().obtainStyledAttributes(attrs, R.styleable.BrightLightsA, defStyle, 0);
        columns = 7;
        rows = 6;
        defaultColor = this.context.getResources().getColor(R.color.bright_lights_default);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            // Index 0 sets columns and index 1 sets rows, with fallbacks of 7 and 6; index 2
            // reloads bright_lights_default.
            switch(attr){
                case 0:
                    columns = ta.getInt(attr, 7);
                    break;
                case 1:
                    rows = ta.getInt(attr, 6);
                    break;
                case 2:
                    defaultColor = this.context.getResources().getColor(R.color.bright_lights_default);
                    break;
            }
        }
        ta.recycle();

        // Dot diameter is a fixed 32 px. onDraw uses spacing (20) as degrees per column, so with 7
        // columns angleSpan is 120 and the columns fan from 60° down to 0° and back.
        dotSize = 32;
        spacing = dotSize / 1.6f;
        angleSpan = spacing * (columns - 1);

        paint = new Paint();
        paint.setColor(defaultColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        
        handler = new BrightLightsV6FrameHandler(this);
       
    }
    
    /**
     * 播放画面效果
     * 
     * @param frames
     * @param duration
     */
    public final void playFrames(List<FrameData> frames,float duration){
    	// The list is copied, so later changes to the caller's list do not alter playback. An
    	// empty list makes get(0) throw IndexOutOfBoundsException.
    	this.frames = new ArrayList<FrameData>();
    	this.frames.addAll(frames);
    	this.duration = duration;
    	frameIndex = 0;
    	currentFrame = this.frames.get(frameIndex);
    	// The delay is duration in seconds converted to milliseconds and truncated, e.g. 0.75 →
    	// 750 ms.
    	handler.sendEmptyMessageDelayed(1, (long) (duration*1000));
    }
    
    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
	    int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
	    // Only the width size is used, giving a square view whatever height is offered.
	    setMeasuredDimension(widthSpecSize, widthSpecSize);
    }
    
    /**
     * 计算初始参数
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2.0f;
        // Example: w = 1080 gives (1080 − 80) / 2 = 500 px plus 250 dp. With 6 rows, step is
        // radius × 0.7 / 5 × 0.1 = radius × 0.014.
        radius = (w - 80.0f ) / 2.0f + DisplayUtil.dpToPx(250.0f);
        step = radius * 0.7f / (rows-1) * 0.1f;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int [] colors = null;
        if (currentFrame != null) {
        	colors = currentFrame.getColors();
        }else {
        	colors = new int[rows * columns];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = defaultColor;
            }
        }

        // A frame whose colour count differs from rows × columns draws nothing.
        if(colors.length == rows * columns){
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < columns; col++) {
                    int cellColor = colors[row * columns + col];
                    // Black cells are painted light grey.
                    if(cellColor == Color.BLACK){
                        paint.setColor(0xFFADADAD);
                    }else{
                        paint.setColor(cellColor);
                    }
                    // Column offset from the middle, in degrees: with defaults, col 0 → |60 − 0| =
                    // 60°, col 3 → 0°, col 6 → 60°.
                    double angle = Math.abs(angleSpan /2.0f - col * spacing);
                    angle = angle * Math.PI / 180.0d;
                    float radius_cal = 0f;
                    // Upper rows use (rows − 1 − row) steps and lower rows use (row − rows + 2)
                    // steps, both added to 0.3 × radius. With 6 rows, rows 0–2 get 5, 4, 3 steps
                    // and rows 3–5 get −1, 0, 1 steps.
                    if (row<rows/2) {
					    radius_cal = (rows - 1 - row) * step + radius * 0.3f;
					} else {
					    radius_cal = (row-rows+2) * step + radius * 0.3f;
					}
                    RectF dot;
                    // Upper-half rows sit left of centre and lower-half rows right of it. Columns
                    // before columns/2 go above centerY and the rest below, so with 7 columns the
                    // middle column (angle 0) lands on centerY.
                    if(row < rows / 2){
                        if(col < columns / 2){
                            dot = new RectF(centerX - (float)(radius_cal * Math.cos(angle)) - dotSize / 2f ,
                                    centerY - (float)(radius_cal * Math.sin(angle)) - dotSize / 2f,
                                    centerX - (float)(radius_cal * Math.cos(angle)) + dotSize / 2f,
                                    centerY - (float)(radius_cal * Math.sin(angle)) + dotSize / 2f);
                        }else{
                            dot = new RectF(centerX - (float)(radius_cal * Math.cos(angle)) - dotSize / 2f ,
                                    centerY + (float)(radius_cal * Math.sin(angle)) - dotSize / 2f,
                                    centerX - (float)(radius_cal * Math.cos(angle)) + dotSize / 2f,
                                    centerY + (float)(radius_cal * Math.sin(angle)) + dotSize / 2f);
                        }
                    }else{
                        if(col < columns / 2){
                            // Gives the same x as the sibling branches up to float rounding; only
                            // the cast groups the terms differently.
                            dot = new RectF(centerX + (float)(radius_cal * Math.cos(angle) - dotSize / 2f ),
                                    centerY - (float)(radius_cal * Math.sin(angle)) - dotSize / 2f,
                                    centerX + (float)(radius_cal * Math.cos(angle)) + dotSize / 2f,
                                    centerY - (float)(radius_cal * Math.sin(angle)) + dotSize / 2f);
                        }else{
                            dot = new RectF(centerX + (float)(radius_cal * Math.cos(angle)) - dotSize / 2f ,
                                    centerY + (float)(radius_cal * Math.sin(angle)) - dotSize / 2f,
                                    centerX + (float)(radius_cal * Math.cos(angle)) + dotSize / 2f,
                                    centerY + (float)(radius_cal * Math.sin(angle)) + dotSize / 2f);
                        }
                    }
                    // Each RectF is a dotSize square, so drawOval draws a circle.
                    canvas.drawOval(dot, paint);
                }
            }
        }
    }
}
