/*
 * Renders a circular gauge as a pie wedge. setAngle turns a fraction of a turn into a sweep angle,
 * builds a closed path from the center down to the bottom edge and around the view-sized oval, and
 * rotates a needle to match. onDraw clips to that wedge, draws one of three colored disc-and-ring
 * bitmap pairs chosen by the sweep, then the needle. The colored bitmaps are rendered at view size
 * in onSizeChanged, and setAngle does nothing until boundsRect exists. All touches are consumed
 * and ignored.
 */
package com.bralatix.module.Cars.PassionMode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bralatix.ble.R;

public class InnerCircleView extends View implements View.OnTouchListener {
    private Path arcPath;
    private Bitmap yellowBitmap;
    private Bitmap yellowRingBitmap;
    private Bitmap redBitmap;
    private Bitmap redRingBitmap;
    private Bitmap greenBitmap;
    private Bitmap greenRingBitmap;
    private int viewWidth;
    private int viewHeight;
    private RectF boundsRect;
    private Bitmap needleBitmap;
    private Matrix needleMatrix;
    /**
     * Sweep in degrees, 360 × the value passed to setAngle; negative values sweep the other way,
     * and the sign and size pick the color in onDraw.
     */
    private float sweepAngle;

    public InnerCircleView(Context context) {
        super(context);

        needleMatrix = new Matrix();
        init();
    }

    public InnerCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        needleMatrix = new Matrix();
        init();
    }

    public InnerCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        needleMatrix = new Matrix();
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The oval for arcTo is the whole view, so the wedge's curved edge follows the largest
        // circle or ellipse that fits.
        boundsRect = new RectF(0, 0, viewWidth, viewHeight);

        // Rasterizing each drawable at exactly the view size lets onDraw place it at 0,0 without
        // scaling; this runs again on every size change.
        redBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.passion_inner_circle_red));
        redRingBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.passion_inner_circle_outer_ring_red));
        yellowBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.passion_inner_circle_yellow));
        yellowRingBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.passion_inner_circle_outer_ring_yellow));
        greenBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.passion_inner_circle_green));
        greenRingBitmap = drawableToBitmap(getResources().getDrawable(R.drawable.passion_inner_circle_outer_ring_green));

        setAngle(0);
    }

    private void init() {
        arcPath = new Path();
        needleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.passion_needle_yellow);

        setOnTouchListener(this);
    }

    /**
     * drawable转成bitmap
     *
     * @param drawable 需要转成的drawable
     * @return 转成的bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // Reads the current view size, so it must run after onSizeChanged has set viewWidth and
        // viewHeight; Bitmap.createBitmap throws IllegalArgumentException for a zero width or
        // height.
        int width = viewWidth;
        int height = viewHeight;
        // 位图
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // 画布
        Canvas canvas = new Canvas(bitmap);
        // 把Drawable画到canvas的bitmap当中
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        // 返回bitmap
        return bitmap;
    }

    public final void setAngle(float value) {
        if (boundsRect == null) {
            return;
        }

        // Example: value 0.25 gives a 90° sweep, 0.6 gives 216°, and -0.1 gives -36°.
        float angle = 360 * value;

        this.sweepAngle = angle;

        arcPath.reset();
        // In Android arc coordinates 90° is straight down, so the center-to-bottom line and
        // arcTo's start angle meet at the same point. close then runs back to the center to finish
        // the wedge.
        arcPath.moveTo(viewWidth / 2, viewHeight / 2);
        arcPath.lineTo(viewWidth / 2, viewHeight);
        arcPath.arcTo(boundsRect, 90f, angle, false);
        arcPath.close();

        this.needleMatrix.reset();
        // The needle's left end starts at the view's left edge, vertically centered. Rotating by
        // angle - 90 about the center first swings it to point down, matching the arc start; it
        // then follows the arc's moving edge.
        this.needleMatrix.postTranslate(0, viewHeight / 2 - needleBitmap.getHeight() / 2);
        this.needleMatrix.postRotate(angle - 90, viewWidth / 2, viewHeight / 2);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.clipPath(arcPath);
        // Below 0° shows green, 0° through 180° shows yellow, and above 180° shows red; for
        // example, value 0.6 (216°) shows red.
        if (sweepAngle < 0) {
            canvas.drawBitmap(greenBitmap, 0, 0, null);
            canvas.drawBitmap(greenRingBitmap, 0, 0, null);
        } else if (sweepAngle >= 0 && sweepAngle <= 180) {
            canvas.drawBitmap(yellowBitmap, 0, 0, null);
            canvas.drawBitmap(yellowRingBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(redBitmap, 0, 0, null);
            canvas.drawBitmap(redRingBitmap, 0, 0, null);
        }
        canvas.restore();

        canvas.drawBitmap(needleBitmap, needleMatrix, null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch, so nothing beneath this view receives it.
        return true;
    }
}
