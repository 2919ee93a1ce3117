/*
 * Draws a preview of rows × columns dots (7 columns by 6 rows by default) on concentric arcs about
 * the view centre. Dots are coloured from currentFrame, or from the default colour until
 * playFrames supplies frames. playFrames copies the frames, shows the first, and posts message 1
 * after duration seconds to a BrightLightsV8FrameHandler built with this view. Here the ring radii
 * mirror each other between the upper and lower halves.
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

import java.util.ArrayList;
import java.util.List;

public class BrightLightsPreViewForV8 extends View {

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

    public BrightLightsPreViewForV8(Context context) {
        this(context, null, 0);
    }

    public BrightLightsPreViewForV8(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
	Handler handler;
	int frameIndex = 0;
	float duration;
	FrameData currentFrame;
	List<FrameData> frames;

    public BrightLightsPreViewForV8(Context context, AttributeSet attrs, int defStyle) {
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

        // Dots are 32 px. onDraw uses spacing (20) as degrees per column, so 7 columns span 120°,
        // ±60° about the middle.
        dotSize = 32;
        spacing = dotSize / 1.6f;
        angleSpan = spacing * (columns - 1);

        paint = new Paint();
        paint.setColor(defaultColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        
        handler = new BrightLightsV8FrameHandler(this);
       
    }
    
    /**
     * 播放画面效果
     * 
     * @param frames
     * @param duration
     */
    public final void playFrames(List<FrameData> frames,float duration){
    	// Copying keeps playback independent of the caller's list. An empty list makes get(0)
    	// throw IndexOutOfBoundsException.
    	this.frames = new ArrayList<FrameData>();
    	this.frames.addAll(frames);
    	frameIndex = 0;
    	this.duration = duration;
    	currentFrame = this.frames.get(frameIndex);
    	// The delay is duration seconds × 1000, truncated to whole milliseconds, e.g. 1.5 → 1500.
    	handler.sendEmptyMessageDelayed(1, (long) (duration*1000));
    }
    
    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
	    int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
	    // Only the width size is used, so the view is square regardless of the height spec.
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
        // Example: w = 1080 gives radius 500. With 6 rows, step = 500 × 0.6 / (3 − 1) = 150.
        radius = (w - 80.0f ) / 2.0f;
        // With 2 or 3 rows the divisor rows / 2 − 1 is 0, so the float step becomes infinite.
        step = radius * 0.6f / (rows / 2 - 1);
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

        // Frames with a colour count other than rows × columns draw nothing.
        if(colors.length == rows * columns){
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < columns; col++) {
                    int cellColor = colors[row * columns + col];
                    // Black cells are drawn as translucent black (alpha 0x55) instead of solid.
                    if(cellColor == Color.BLACK){
                        paint.setColor(0x55000000);
                    }else{
                        paint.setColor(cellColor);
                    }

                    // Column offset from the middle, in degrees: with 7 columns, col 0 → 60°, col
                    // 3 → 0°, col 6 → 60°. It is then converted to radians.
                    double angle = Math.abs(angleSpan /2.0f - col * spacing);
                    angle = angle * Math.PI / 180.0d;
                    float radius_cal = 0f;
                    // Both halves start at 0.4 × radius and step outward. With 6 rows and w =
                    // 1080, rows 0, 1, 2 get 500, 350 and 200 px, and rows 3, 4, 5 get 200, 350
                    // and 500.
                    if (row<rows/2) {
					    radius_cal = (rows/2 - 1 - row) * step + radius * 0.39999998f;
					} else {
					    radius_cal = (row-rows/2) * step + radius * 0.39999998f;
					}
                    RectF dot;
                    // Upper-half rows sit left of centre and lower-half rows right of it. Columns
                    // before columns/2 go above centerY and the rest below; the middle column's
                    // angle of 0 keeps it on centerY.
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
                            // Gives the same x as the other branches apart from float rounding.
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
                    // Each RectF is a dotSize square, so the oval is a circle.
                    canvas.drawOval(dot, paint);
                }
            }
        }
    }
}
