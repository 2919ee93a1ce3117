/*
 * Draws a thumb bitmap that slides along an upward-bowing arc over a background bitmap, and turns
 * its position into an integer value. initBitmaps puts the arc's centre below the view and sizes
 * the radius so that the arc's top meets the background's top edge. A touch goes from onTouchEvent
 * to handleTouch, which projects it onto the circle, and then to updateProgress, which scales an
 * angle in 0..138 degrees into 0..maxProgress through setCurrentValue. An outside call to
 * setCurrentValue converts the value back into an angle and a thumb position. The updating flag
 * keeps the two directions apart, and each stored change ends in a listener callback.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bralatix.ble.R;

/**
 * 可自定义滑动条
 */
public class CircularSeekBarUp extends View
{
    private float outerRadius;  //外径
    private float innerRadius;   //内径
    private float centerX, centerY;   //圆弧中心坐标
    private float baseCenterX, baseCenterY;  //滑块初始位置坐标
    private float thumbCenterX, thumbCenterY;  //滑块位图坐标
    private float thumbTop, thumbLeft;  //滑块位图的左上角坐标
    private int progress = 0; //滑块转过的角度对应的进度
    private int backgroundWidth, backgroundHeight;      //背景位图的宽度、高度
    private int thumbHeight = 5; // 滑块位图的高度
    private int maxProgress = 100;  //最大进度
    /**
     * Starts at -1, so the first setCurrentValue call, even with 0, counts as a change and reaches
     * the listener.
     */
    private int currentValue = -1;    //当前值
    private Context context;  //上下文
    private OnChangeListener listener;  //变化监听器对象

    // Bitmaps
    private Bitmap thumbBitmap;     //滑块位图
    private Bitmap thumbPressedBitmap;
    private Bitmap backgroundBitmap;    //背景位图
    private Bitmap decreaseBitmap;

    /**
     * Pixels added outside the outer radius and inside the inner radius when deciding whether a
     * touch hits the ring.
     */
    private float touchTolerance = 50; // 触摸宽容度
    private boolean pressed = false;  // 是否按下
    /**
     * True while updateProgress pushes a touch-derived value into setCurrentValue, so that call
     * does not move the thumb away from the touch position.
     */
    private boolean updating = false;
    private boolean showThumb = true;

    //自定义可滑动监听器
    public interface OnChangeListener
    {
        //当滑动条变化时会被调用
        void onSeekChanged(CircularSeekBarUp seekBar);
    }

    /**
     * Default constructor
     * @param context
     */
    public CircularSeekBarUp(Context context)
    {
        super(context);
        new RectF();
        // A do-nothing listener by default, so setCurrentValue can notify before any listener is
        // set.
        listener = new NoOpSeekBarUpListener();
        this.context = context;
        initBitmaps();  // 初始化位图
    }

    /**
     * 添加需要的属性
     * @param context
     * @param attrs A collection of attributes
     */
    public CircularSeekBarUp(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        new RectF();
        listener = new NoOpSeekBarUpListener();
        this.context = context;
        initBitmaps();
    }

    /**
     * 添加自定义的风格
     * @param context
     * @param attrs
     * @param defStyle A default style
     */
    public CircularSeekBarUp(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        new RectF();
        listener = new NoOpSeekBarUpListener();
        this.context = context;
        initBitmaps();
    }

    /**
     * 初始化位图，并根据位图计算图形参数
     */
    private void initBitmaps(){
        //位图初始化
        thumbBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.mycar_control_setting_seekbar_btn);
        thumbPressedBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.mycar_control_setting_seekbar_btn);
        backgroundBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.mycar_control_setting_seekbar_up);
        decreaseBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.mycar_control_setting_seekbar_decrease);

        //计算图形参数
        backgroundWidth = backgroundBitmap.getWidth();   //背景宽度
        backgroundHeight = backgroundBitmap.getHeight();  //背景高度
        // Exact middle; an odd width keeps its half pixel.
        centerX = (float) (backgroundWidth / 2.0);    //中心坐标
        // The background spans y = thumbHeight to thumbHeight + backgroundHeight, so the centre
        // lies half the decrease bitmap's height below the background's bottom, outside the view.
        centerY = (float) (backgroundHeight + thumbBitmap.getHeight() + decreaseBitmap.getHeight()/2.0) ;
        thumbHeight = thumbBitmap.getHeight();  //滑块图片高度
        // Sized so the circle's top point, centerY - outerRadius, equals thumbHeight, the
        // background's top edge.
        outerRadius = (float) (backgroundHeight + decreaseBitmap.getHeight()/2.0);
        innerRadius = outerRadius - thumbHeight;    //内半径为外半径减去滑块圆圈的厚度
        baseCenterX = centerX;
        // The thumb starts at that top point, the middle of the arc.
        baseCenterY = centerY - outerRadius;
        thumbCenterX = baseCenterX;  //滑块初始X坐标
        thumbCenterY = baseCenterY;  //滑块初始Y坐标
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The background is drawn thumbHeight pixels down, leaving a strip at the top so the thumb,
     * centred on the arc's top point, is not cut off.
     */
    @Override
    protected void onDraw(Canvas canvas){
        //background bitmaps
        canvas.drawBitmap(backgroundBitmap,0,thumbBitmap.getHeight(),null);

        // 绘制是否显示滑块
        if (showThumb) {
            //滚动位图的坐标
            int thumbWidth = thumbBitmap.getWidth() > thumbPressedBitmap.getWidth()
                    ? thumbBitmap.getWidth() : thumbPressedBitmap.getWidth();
            // Centres with the larger of the two thumb bitmaps, so the pressed and normal images
            // share one top-left corner.
            thumbLeft = thumbCenterX - thumbWidth/2;
            int thumbHeight = thumbBitmap.getHeight() > thumbPressedBitmap.getHeight()
                    ? thumbBitmap.getHeight() : thumbPressedBitmap.getHeight();
            thumbTop = thumbCenterY - thumbHeight/2;

            // 绘制滚动滑块位图
            if (pressed) {
                canvas.drawBitmap(thumbPressedBitmap, thumbLeft, thumbTop, null);
            } else {
                canvas.drawBitmap(thumbBitmap, thumbLeft, thumbTop, null);
            }
        }

        super.onDraw(canvas);
    }

    //自定义进度值
    private void updateProgress(int progress){
        this.progress = progress;
        // 百分之多少
        float valuePerc = (this.progress / (float)138) * 100;
        float value = (valuePerc / 100 * maxProgress);
        int percent = Math.round(valuePerc);

        // 更新 UI
        updating = true;
        // With updating set, setCurrentValue stores the value and notifies, but leaves the thumb
        // at the position handleTouch computed.
        setCurrentValue(Math.round(value));
        updating = false;
    }

    //为滑动条设置监听器
    public final void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public final void resetRange() {
        // Switches the value scale to 0..7. Call it before setCurrentValue so conversions use it;
        // the stored currentValue is not rescaled.
        maxProgress = 7;
    }

    public final int getCurrentValue() {
        return currentValue;
    }

    //滑动条的当前值及滑块相关位置的设定
    public final void setCurrentValue(int value) {
        // An equal value returns at once, with no callback and no redraw.
        if (currentValue != value) {
            currentValue = value;
            // 如果不是更新 UI
            if (!updating) {
                // Integer math truncates at each division. With maxProgress 7 and value 7: 700/7 =
                // 100, 100*138 = 13800, and 13800/100 = 138, the right end.
                int newProgress = currentValue*100/maxProgress*138/100;
                // 更新滑块移动后的相关位置
                updateProgress(newProgress);

                // 将进度角度换算为弧度，计算滑块中心坐标
                thumbCenterX = (float) (centerX + outerRadius *
                        Math.sin(((newProgress - 69)  * Math.PI) / 180));
                // The angle is measured from straight up. Sine gives the sideways offset, and
                // subtracting the cosine puts the thumb above the centre; 138 - 69 = +69 degrees
                // lands right of centre.
                thumbCenterY = (float)(centerY - outerRadius *
                        Math.cos(((newProgress - 69)  * Math.PI) / 180));
                
                new StringBuilder("2 ").append(
                		newProgress).append(" ").append(
                				thumbCenterX).append(" ").append(
                						thumbCenterY);
                
                invalidate(); // redraw
            }    
            // 调用监听器的提示信息变化
            listener.onSeekChanged(this);
            // Clears the flag when this call came from updateProgress, which then clears it again.
            updating = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN: // 按住
                // 控制滑动
                handleTouch(x, y, false);
                break;
            case MotionEvent.ACTION_UP: // 松开
                // A release always takes the else branch in handleTouch, which drops the pressed
                // image.
                handleTouch(x, y, true);
                break;
            case MotionEvent.ACTION_MOVE: // 移动
                // 控制滑动
                handleTouch(x, y, false);
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * A touch counts when its distance from the centre lies within the ring, widened by
     * touchTolerance on both sides, and it is not a release. It is then accepted only within 69
     * degrees either side of straight up, where atan2(dx, centerY - y) gives 0 for directly above.
     * A touch on the ring outside that angle changes nothing.
     */
    private void handleTouch(float x, float y, boolean isAction_up){
        /*点击圆心之外的部分调整滑块*/
        //触摸方向到中心位置的距离
        float touchDistance = (float) Math.sqrt(Math.pow(x-centerX, 2) + Math.pow(y-centerY, 2));
        //判断当前触摸是否在圆环的区域内，及是否松开
        if(touchDistance < outerRadius + touchTolerance && touchDistance > innerRadius - touchTolerance && !isAction_up){
            //在合理的角度范围内，设置位置
            if (Math.atan2(x-centerX, centerY-y) <= 1.2042771838760873 && Math.atan2(x-centerX, centerY-y) >= -1.2042771838760873) { // ±69 度范围
                // Progress is the upward angle in degrees plus 69, so straight above gives 69, the
                // left limit 0 and the right limit 138.
                pressed = true;
                //更新滑块的位置
                thumbCenterX = (float)(centerX + (outerRadius * Math.cos((Math.atan2(x-centerX, centerY-y) - Math.PI/2))));
                thumbCenterY = (float)(centerY + (outerRadius * Math.sin((Math.atan2(x-centerX, centerY-y) - Math.PI/2))));
                //更新滑动条上的进度
                updateProgress(Math.round((float) Math.toDegrees(
                        Math.atan2(x-centerX, centerY-y)) + 69));
                //更新位置
                invalidate();
            }
        } else {
            // A release or a touch off the ring only clears the pressed image; the thumb and the
            // value stay put.
            pressed = false;
            invalidate();
        }
    }
}
