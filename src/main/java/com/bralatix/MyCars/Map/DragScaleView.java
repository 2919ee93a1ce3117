/*
 * Frame view that draws a red rectangle inset by padding and moves or resizes itself from its own
 * touch events. A press chooses a drag mode from where it lands: within 40 px of a corner or an
 * edge, or in the interior. Each move then shifts the chosen edges by the pointer's change since
 * the previous event. The edges are held inside the screen and to a minimum inner size, and the
 * view is laid out again. The left, right, top and bottom fields carry the working bounds from the
 * press through every move.
 */
package com.bralatix.MyCars.Map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class DragScaleView extends View implements View.OnTouchListener {
    // 边框内边距
    private  int padding =20;

  
    private int screenHeight;
    private int screenWidth;
   private Paint p = new Paint();
	// 记录上次拖动的坐标
	private int lastRawX ;
	private int lastRawY ;
	private int left, right,  top, bottom;// 左、右、上、下 
	 private int dragMode;
  public DragScaleView(Context context) {
    super(context);
   setOnTouchListener(this);
   initScreenSize();
  }
  public DragScaleView(Context context, AttributeSet attrs) {
    super(context, attrs);
   setOnTouchListener(this);
   initScreenSize();
  }
  public DragScaleView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
   setOnTouchListener(this);
   initScreenSize();
  }
  

  private void initScreenSize() {
	
      DisplayMetrics dm = getResources().getDisplayMetrics();
      // Bottom limit used by the move and resize clamps, kept 40 px short of the full display
      // height.
      screenHeight = dm.heightPixels -40;
      screenWidth = dm.widthPixels;
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
	  
	  super.onDraw(canvas);
	p.setColor(Color.RED);
	p.setStrokeWidth(4);
	p.setStyle(Paint.Style.STROKE);
    canvas.drawRect(padding, padding, getWidth() -padding, getHeight() - padding, p);
  }

@Override
public boolean onTouch(View v, MotionEvent event) {
	 switch (event.getAction()) {
	    case MotionEvent.ACTION_DOWN:
			// Working bounds start from the view's current layout on each press; the adjust
			// methods then change them in place.
			left = v.getLeft();
		     right = v.getRight();
		     top = v.getTop();
		     bottom = v.getBottom();
		    // 获取相对屏幕的坐标，即以屏幕左上角为原点 
		     lastRawY = (int) event.getRawY();
		     lastRawX = (int) event.getRawX();
		     int rawX = (int) event.getX(); //getRawX是触摸位置相对于整个屏幕的距离 
		     int rawY = (int) event.getY(); //getX是触摸位置相对于父View的距离 

		    // Corner zones are tested before edge zones, so a press near a corner resizes two
		    // edges. For example, in a view 300 wide, a press at (280, 10) gives 300 - 280 = 20 <
		    // 40 with y < 40, which selects mode 18.
		    if (rawX < 40 && rawY < 40) { // 点击的是“左上”按钮 
		    
		    	this.dragMode = 17;
		     } else if (rawY < 40 && (right - left - rawX) < 40) { // 点击的是“右上”按钮 
		    

		     this.dragMode = 18;
		     } else if (rawX < 40 && (bottom - top - rawY) < 40) { // 点击的是“左下”按钮 

		    	 this.dragMode = 19;
		     } else if ((right - left - rawX) < 40
		     && (bottom - top - rawY) < 40) { // 点击的是“右下”按钮 
		
		     this.dragMode = 20;
		     } else if (rawX < 40) {
		
		    	 this.dragMode = 22;
		     } else if (rawY < 40) {
		
		    	 this.dragMode = 21;
		     } else if ((right - left - rawX) < 40) {
		 
		    this.dragMode = 24;
		     } else if ((bottom - top - rawY) < 40) {
		   
		    this.dragMode = 23;
		     } else {

		    this.dragMode = 25;
		    }
	        break;
	    case MotionEvent.ACTION_MOVE:
	
	    // 获取移动时相对于初始位置的偏移量 
	     int dx = (int) event.getRawX() - lastRawX;
	     int dy = (int) event.getRawY() - lastRawY;

	    switch (this.dragMode) {
	     case 17: // 左上角拖拽 
	     adjustLeft(dx);
	     adjustTop(dy);
	     break;
	     case 18: // 右上角拖拽 
	     adjustRight(dx);
	     adjustTop(dy);
	     break;
	     case 19: // 左下角拖拽 
	     adjustLeft(dx);
	     adjustBottom(dy);
	     break;
	     case 20: // 右下角拖拽 
	     adjustRight(dx);
	     adjustBottom(dy);
	     break;
	     case 21: // 上边拖拽 
	     adjustTop(dy);
	     break;
	     case 22: // 左边拖拽 
	     adjustLeft(dx);
	     break;
	     case 23: // 下边拖拽 
	     adjustBottom(dy);
	     break;
	     case 24: // 右边拖拽 
	     adjustRight(dx);
	     break;
	     case 25: // 整体移动 
	     {
				int newLeft = v.getLeft() + dx;
		         int newTop = v.getTop() + dy;
		         int newRight = v.getRight() + dx;
		         int newBottom = v.getBottom() + dy;
		         // 不允许出界 
		         if (newLeft < -padding) {
		         newLeft = -padding;
		         newRight = newLeft + v.getWidth();
		         }
		         
		         if (newRight > screenWidth + padding) {
		         newRight = screenWidth + padding;
		         newLeft = newRight - v.getWidth();
		         }
		         
		         if (newTop < -padding) {
		         newTop = -padding;
		         newBottom = newTop + v.getHeight();
		         }
		         if (newBottom > screenHeight + padding) {
		         newBottom = screenHeight + padding;
		         newTop = newBottom - v.getHeight();
		         }
		         v.layout(newLeft, newTop, newRight, newBottom);
	     break;
	     }
	     }

	     // In every resize mode the view is laid out from the adjusted fields; mode 25 has already
	     // laid itself out above.
	     if (this.dragMode != 25) {
	     v.layout(left, top, right, bottom);
	     }
	     // 记录此次拖动的位置 
	     lastRawX = (int) event.getRawX();
	     lastRawY = (int) event.getRawY();

		
		break;
	    case MotionEvent.ACTION_UP:
	
	     // Mode 0 matches no drag case, so moves after release change nothing.
	     this.dragMode = 0;
		
		break;
		}

		invalidate();

		return false;
}
/** 
*调整左边缘 
* @param dx 
*/ 
private void adjustLeft(int dx) {
// Keeps the inner width (width minus both paddings) at least 100 px. For example, with right = 500
// and left dragged to 400: 500 - 400 - 40 = 60 < 100, so left becomes 500 - 40 - 100 = 360.
left += dx;
if (left < -padding) {
left = -padding;
}
if (right - left - 2*padding < 100) {
left = right - 2*padding - 100;
}
}
/** 
*调整右边缘 
* @param dx 
*/ 
private void adjustRight(int dx) {
right += dx;
// Stops the right edge more than padding beyond the screen width, then applies the same 100 px
// minimum by pushing the right edge out.
if (right > screenWidth +padding) {
right = screenWidth+padding;
}
if (right - left - 2*padding < 100) {
right = left + 2*padding + 100;
}
} 
/** 
*调整底边缘 
* @param dy 
*/ 
private void adjustBottom(int dy) {
bottom += dy;
// Holds the bottom edge to screenHeight + padding, then keeps the inner height at least 100 px by
// pushing the bottom edge down.
if (bottom > screenHeight+padding) {
bottom =screenHeight+padding;
}
if (bottom - top - 2*padding < 100) {
bottom = top + 2*padding + 100;
}

} 
/** 
* 调整顶边缘 
* @param dy 
*/
private void adjustTop(int dy) {
top += dy;
// Stops the top edge more than padding above the screen, then keeps the inner height at least 100
// px by pulling the top edge up.
if (top < -padding) {
top = -padding;
}
if (bottom - top - 2*padding < 100) {
top = bottom - 2*padding - 100;
}

} 
}
