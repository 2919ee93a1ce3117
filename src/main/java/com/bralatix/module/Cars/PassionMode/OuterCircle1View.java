/*
 * Splits a circular view into left and right halves, each with a needle set from a fraction, and
 * turns touches into selection, drag and release callbacks on an OuterCircleListener. Each
 * touch-down records which half was hit in touchZone and schedules an OuterCircle1TouchTask for
 * 500 ms later. A release while isTap is true cancels that task and toggles selection of the
 * touched half. onDraw then tints that half with a touch bitmap and draws its needle in yellow.
 * While isTap is false, moves and the release are forwarded as drag and release events for the
 * half; this class only ever sets isTap to true.
 */
package com.bralatix.module.Cars.PassionMode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bralatix.ble.R;

public class OuterCircle1View extends View implements View.OnTouchListener {
    private int viewWidth;
    private int viewHeight;
    private Bitmap redNeedle;
    private Bitmap yellowNeedle;

    private Matrix leftMatrix;
    private Matrix rightMatrix;

    private RectF leftRect;
    private RectF rightRect;
    private Bitmap touchBitmap;
    private RectF selectedRect;
    /**
     * May be null; every callback below is guarded, so events are simply dropped when no listener
     * is set.
     */
    OuterCircleListener listener;

    public OuterCircle1View(Context context) {
        super(context);
        leftMatrix = new Matrix();
        rightMatrix = new Matrix();
        initNeedles();
    }

    public OuterCircle1View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        leftMatrix = new Matrix();
        rightMatrix = new Matrix();
        initNeedles();
    }

    public OuterCircle1View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        leftMatrix = new Matrix();
        rightMatrix = new Matrix();
        initNeedles();
    }

    public final void setListener(OuterCircleListener listener) {
        this.listener = listener;
    }

    /**
     * Created with the looper of the thread that constructs the view; it holds the pending press
     * task scheduled on touch-down.
     */
    private Handler handler = new Handler();
    boolean isTap = true;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();

        // The halves split at the integer midpoint of the width, and both span the full height.
        leftRect = new RectF(0, 0, viewWidth / 2, viewHeight);
        rightRect = new RectF(viewWidth / 2, 0, viewWidth, viewHeight);

        // The touch highlight is rasterized at view size so it lines up with the view at 0,0;
        // onDraw clips it to whichever half is selected.
        Drawable drawable = getResources().getDrawable(R.drawable.bg_passion_outer_circle_1_touch);
        final int iwidth = viewWidth;
        final int iheight = viewHeight;

        // 位图
        Bitmap bitmap = Bitmap.createBitmap(iwidth, iheight,
                Bitmap.Config.ARGB_8888);
        // 画布
        Canvas canvas = new Canvas(bitmap);
        // 把Drawable画到canvas的bitmap当中
        drawable.setBounds(0, 0, iwidth, iheight);
        drawable.draw(canvas);

        touchBitmap = bitmap;

        // Both needle matrices depend on the view size, so they are rebuilt here for the initial
        // value 0.
        setLeftAngle(0);
        setRightAngle(0);
    }

    private void initNeedles() {
        redNeedle = BitmapFactory.decodeResource(getResources(), R.drawable.passion_needle_red);
        yellowNeedle = BitmapFactory.decodeResource(getResources(), R.drawable.passion_needle_yellow);

        setOnTouchListener(this);
    }

    public final void setLeftAngle(float value) {
        // Example: value 0 gives -15°, 0.5 gives 0° and 1 gives 15°. The needle starts at the left
        // edge, vertically centered, and rotates about the view center through a 30° band around 9
        // o'clock.
        float angle = 30 * value - 15;

        this.leftMatrix.reset();
        this.leftMatrix.postTranslate(0, viewHeight / 2 - redNeedle.getHeight() / 2);
        this.leftMatrix.postRotate(angle, viewWidth / 2, viewHeight / 2);

        invalidate();
    }

    public final void setRightAngle(float value) {
        // Example: value 0 gives 195° and 1 gives 165°. With the same left-edge placement this
        // puts the needle near 3 o'clock, and both needles go from 15° below horizontal at 0 to
        // 15° above at 1.
        float angle = 195 - 30 * value; // 角度逆向

        this.rightMatrix.reset();
        this.rightMatrix.postTranslate(0, viewHeight / 2 - redNeedle.getHeight() / 2);
        this.rightMatrix.postRotate(angle, viewWidth / 2, viewHeight / 2);

        invalidate();
    }

    /**
     * Clears the highlight without notifying the listener.
     */
    public final void clearSelection() {
        selectedRect = null;
        invalidate();
    }

    int touchZone = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isTap = true;
                // The zone is fixed by where the finger went down; later moves and the release use
                // it even if the finger leaves that half. Before layout both rectangles are null,
                // so the zone is 0 and the release does nothing.
                if (isInside(leftRect, event.getX(), event.getY())) {
                    touchZone = 1;
                } else if (isInside(rightRect, event.getX(), event.getY())) {
                    touchZone = 2;
                } else {
                    touchZone = 0;
                }

                // The delayed task receives the down event itself; it runs only if no release
                // cancels it within 500 ms.
                handler.postDelayed(new OuterCircle1TouchTask(this, event), 500);
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (isTap) {
                    // Passing null removes every pending callback and message on this handler,
                    // which here means the pending press task.
                    handler.removeCallbacksAndMessages(null);
                    if (touchZone == 1) {
                        // Tapping the selected half deselects it; tapping the other half switches
                        // the selection with only onLeftSelected, so the previously selected right
                        // half gets no onRightDeselected.
                        if (selectedRect == leftRect) {
                            selectedRect = null;
                            if (listener != null) {
                                listener.onLeftDeselected();
                            }
                        } else {
                            selectedRect = leftRect;
                            if (listener != null) {
                                listener.onLeftSelected();
                            }
                        }
                        invalidate();
                    } else if (touchZone == 2) {
                        if (selectedRect == rightRect) {
                            selectedRect = null;
                            if (listener != null) {
                                listener.onRightDeselected();
                            }
                        } else {
                            selectedRect = rightRect;
                            if (listener != null) {
                                listener.onRightSelected();
                            }
                        }
                        invalidate();
                    }
                } else {
                    if (listener != null) {
                        if (touchZone == 1) {
                            listener.onLeftRelease(event);
                        } else if (touchZone == 2) {
                            listener.onRightRelease(event);
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (!isTap) {
                    if (listener != null) {
                        if (touchZone == 1) {
                            listener.onLeftDrag(event);
                        } else if (touchZone == 2) {
                            listener.onRightDrag(event);
                        }
                    }
                }
            }
            break;
            default:
                break;
        }

        // Consuming the down event is what makes the later move and up events reach this listener.
        return true;
    }

    private static boolean isInside(RectF rect, float x, float y) {
        // Guards against the rectangles being null before onSizeChanged has created them.
        return rect != null && rect.contains(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the selected half gets the highlight, and the selected half's needle is yellow
        // while the other stays red. With nothing selected, both needles are red.
        if (selectedRect != null) {
            canvas.save();
            canvas.clipRect(selectedRect);
            canvas.drawBitmap(touchBitmap, 0, 0, null);
            canvas.restore();

            if (selectedRect == leftRect) {
                canvas.drawBitmap(this.yellowNeedle, this.leftMatrix, null);
                canvas.drawBitmap(this.redNeedle, this.rightMatrix, null);
            } else {
                canvas.drawBitmap(this.redNeedle, this.leftMatrix, null);
                canvas.drawBitmap(this.yellowNeedle, this.rightMatrix, null);
            }
        } else {
            canvas.drawBitmap(this.redNeedle, this.leftMatrix, null);
            canvas.drawBitmap(this.redNeedle, this.rightMatrix, null);
        }
    }

    /**
     * Both OuterCircle views report to this interface; onLeftLongPress and onRightLongPress are
     * never called from within this class.
     */
    interface OuterCircleListener {
        void onLeftSelected();

        void onLeftDeselected();

        void onRightSelected();

        void onRightDeselected();

        void onLeftDrag(MotionEvent e);

        void onRightDrag(MotionEvent e);

        void onLeftRelease(MotionEvent e);

        void onRightRelease(MotionEvent e);

        void onLeftLongPress(MotionEvent e);

        void onRightLongPress(MotionEvent e);
    }
}
