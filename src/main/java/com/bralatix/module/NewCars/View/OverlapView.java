/*
 * Draws a speed disc as a pie wedge whose size follows sweepAngle, measured clockwise from the
 * bottom of the view. The colour bitmap is picked by angle (green below 0, red above 180,
 * otherwise white or orange depending on useWhite). drawableToBitmap renders it at view size, so
 * onSizeChanged must have stored width and height first. In white mode the wedge is clipped out of
 * the bitmap over a background disc; otherwise the whole bitmap is drawn and the part outside the
 * wedge is painted over in white.
 */
package com.bralatix.module.NewCars.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.ble.R;

/**
 * 按角度绘制车速圆盘
 */
public class OverlapView extends View {
    private Bitmap bitmap;
    /**
     * Solid white fill; in non-white mode it also covers the unfilled part of the disc.
     */
    private Paint fillPaint;
    private float sweepAngle;
    /**
     * Background disc drawn under the clipped wedge in white mode.
     */
    private Paint overlayPaint;
    private int width, height;
    private boolean useWhite;

    private void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(getResources().getColor(R.color.white));
        fillPaint.setStyle(Paint.Style.FILL);

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(getResources().getColor(R.color.car_new_half_transfrant));

    }



    public OverlapView(Context context) {
        super(context);
        initPaints();
    }

    public OverlapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public OverlapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    /**
     * 把Drawable转成与View同尺寸的Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the size stored by onSizeChanged; Bitmap.createBitmap throws for a zero width or
        // height, so this works only once the view has been laid out.
        int w = width;
        int h = height;
        System.out.println("Drawable转Bitmap");
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(w,h,config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0,0,w,h);
        drawable.draw(canvas);
        return bitmap;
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
        if (bitmap == null) {
            bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.car_speed_inside_circle_green));
        }
        if (sweepAngle < 0) {
            bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.car_speed_inside_circle_green));
        } else if (sweepAngle > 180) {
            bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.car_speed_inside_circle_red));
        } else if (sweepAngle >= 0 && sweepAngle <= 180){
            if (useWhite){
                bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.car_speed_inside_circle_white));
            }else{
                bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.car_speed_inside_circle_orange));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Picks the bitmap again on every draw, so a new sweepAngle or useWhite value takes effect
        // on the next frame.
        if(sweepAngle < 0) {
            bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.car_speed_inside_circle_green));
        }else if(sweepAngle > 180){
            bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.car_speed_inside_circle_red));
        }else {
            if (useWhite){
                bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.car_speed_inside_circle_white));
            }else{
                bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.car_speed_inside_circle_orange));
            }
        }
        RectF rect = new RectF(0, 0, width, height);
        if (useWhite){
            // The radius is width/2, so the disc fills a square view; in a non-square view it is
            // centred but sized by width only.
            canvas.drawCircle(width / 2, height / 2, width / 2, overlayPaint);
            Path path = new Path();
            path.moveTo(width/2, height/2);
            // Android angles run clockwise from 3 o'clock, so 90 is the bottom; the wedge from the
            // centre over this arc, e.g. 90° to 150° for sweep 60, is the only area where the
            // bitmap shows.
            path.arcTo(rect, 90,sweepAngle);
            path.close();
            canvas.save();
            canvas.clipPath(path);
            canvas.drawBitmap(bitmap,0,0,fillPaint);
            canvas.restore();
        }else{
            canvas.drawBitmap(bitmap,0,0,fillPaint);
            if(sweepAngle > 0) {
                // Covers everything except the wedge: sweep 60 paints white from 150° round 300°
                // back to 90°.
                canvas.drawArc(rect, 90 + sweepAngle, 360 - sweepAngle, true, fillPaint);
            }else{
                // Zero or negative angles grow counterclockwise: -60 paints from 90° for 300°,
                // ending at 30°, leaving 30° to 90° coloured; 0 paints a full white circle.
                canvas.drawArc(rect, 90, 360+sweepAngle, true, fillPaint);
            }
        }
    }

    /**
     * Swaps the bitmap for the current angle range; like drawableToBitmap it needs a laid-out
     * view.
     */
    public final void setWhite(boolean isWhite){
        useWhite = isWhite;
        if (sweepAngle >= 0  && sweepAngle <= 180){
            if (useWhite){
                bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.car_speed_inside_circle_white));
            }else{
                bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.car_speed_inside_circle_orange));
            }
        }else if(sweepAngle < 0) {
            bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.car_speed_inside_circle_green));
        }else if(sweepAngle > 180){
            bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.car_speed_inside_circle_red));
        }
    }
}
