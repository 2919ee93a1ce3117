/*
 * Interactive grid of tappable dots, 7 rows by 6 columns unless attributes override, split into a
 * left block and a right block of equal-sized cells. colors holds one entry per cell. setColorAt,
 * setColors and resetColors change it and invalidate, and onDraw paints it. An ACTION_UP inside a
 * cell reports that cell through LightClickListener. cellSize and gap come from onSizeChanged.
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

public class BrightLightsViewForV6 extends View {
	
	private int width;
	private int height;
	private float cellSize;
	
	private int defaultColor;
	private int[] colors;
	private int rows;
	private int columns;
	private float gap;
	
	public interface LightClickListener {
		/**
		 * 当灯被点击时回调此方法
		 * 
		 * @param row 行
		 * @param column 列
		 */
		public void onLightClick(int row,int column);
	}
	
	private Context context;
	private Paint paint;
	
	public BrightLightsViewForV6(Context context) {
		this(context,null);
	}
	
	public BrightLightsViewForV6(Context context,AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@SuppressWarnings("deprecation")
	public BrightLightsViewForV6(Context context,AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray ta = this.context.getTheme().obtainStyledAttributes(attrs, R.styleable.BrightLightsB, defStyle, 0);
		this.rows = 7;
		this.columns = 6;
		defaultColor = context.getResources().getColor(R.color.bright_lights_default);
		int n = ta.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = ta.getIndex(i);
			// Index 0 sets rows and index 1 sets columns; index 2 reloads bright_lights_default.
			switch (attr) {
			case 0:
				this.rows = ta.getInt(attr, 7);
				break;
			case 1:
				this.columns = ta.getInt(attr, 6);
				break;
			case 2:
				defaultColor = context.getResources().getColor(R.color.bright_lights_default);
				break;
			}
		}
		colors = new int[rows * columns];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = defaultColor;
		}

		ta.recycle();
		paint = new Paint();
		paint.setColor(defaultColor);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
	}
	
	/**
	 * 计算出当前行列的矩阵
	 * 
	 * @param row
	 * @param column
	 * @return
	 */
	private RectF cellRect(int row,int column){
		// Called as cellRect(j, i), with j the column-loop index and i the row-loop index. The
		// first columns/2 values of row form the left block and the rest the right block, each
		// cell cellSize wide and tall. For example, row 0 spans x 2.4–3.4 cellSize and row 3
		// starts at 12.6.
		if(row < columns / 2 ){
			return (new RectF( ((row+1) * 1.7f + 0.7f) * cellSize,
					(column * (gap+1) + gap) * cellSize,
					(row + 2) * 1.7f * cellSize,
					(column + 1) * (gap + 1) * cellSize));
		}else{
			return (new RectF( ((row+4) * 1.7f + 0.7f) * cellSize,
					(column * (gap+1) + gap) * cellSize,
					((row + 4) * 1.7f + 1.0f + 0.7f) * cellSize,
					(column + 1) * (gap + 1) * cellSize));
		}
	}
	
	/**
	 * 设置指定行列的颜色
	 * 
	 * @param row
	 * @param column
	 * @param color
	 */
	public void setColorAt(int row,int column,int color){
		// The index is rows × row + column, the layout onDraw reads with (j, i). So row runs
		// 0..columns−1 and column runs 0..rows−1; with defaults, (5, 6) → 41, the last slot.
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
	 * 重置颜色
	 */
	public void resetColors(){
		for (int i = 0; i < colors.length; i++) {
			colors[i] = defaultColor;
		}
		
		this.invalidate();
	}

	private LightClickListener listener;
	
	/**
	 * 设置点击事件监听
	 * 
	 * @param listener
	 */
	public void setOnLightClickListener(LightClickListener listener){
		this.listener = listener;
	}
	
	/**
	 * 获取颜色数组
	 * 
	 * @return
	 */
	public int[] getColors(){
		// Returns the live array; changes made through it are not redrawn until something
		// invalidates the view.
		return this.colors;
	}
	
	/**
	 * 设置颜色
	 * 
	 * @param colors
	 */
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
					// Every cell containing the point is reported, in the same (j, i) order that
					// setColorAt expects.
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
	 * 重新计算初始参数
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
		// With 6 columns the divisor is 1.7 × 19 + 0.7 = 33, so w = 660 gives cellSize 20. The
		// gap, in cell units, is (660 / 20 − 7) / 8 = 3.25 for a square 660 px view.
		cellSize = this.width / (1.7f * (columns * 3 + 1) + 0.7f);
		gap = (this.height / cellSize - this.rows) / (this.rows + 1);
	}
}
