/*
 * Custom view that keeps a viewport rectangle, visibleRect, which ImagePanListener shifts as the
 * user drags. Touches go through a PointerGestureHandler built in the constructor, onMeasure
 * centres the rectangle on the origin, and onDraw decodes and paints the rectangle's region when
 * it has a BitmapRegionDecoder.
 */
package com.bralatix.module.NewCars.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bralatix.module.NewCars.View.gesture.PointerGestureHandler;

public class LargeImageView extends View {

    /**
     * Shared by all instances; RGB_565 decodes at two bytes per pixel with no alpha channel.
     */
    private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    static {
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    private PointerGestureHandler touchHandler;

    /**
     * Mutated in place by ImagePanListener and reset on every measure pass.
     */
    volatile Rect visibleRect = new Rect();


    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getContext();

        ImagePanListener listener = new ImagePanListener(this);
        touchHandler = new PointerGestureHandler(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view.
        touchHandler.handleTouch(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BitmapRegionDecoder bitmapRegionDecoder = null;
        if (bitmapRegionDecoder == null) {
            return;
        }
        Bitmap bitmap = bitmapRegionDecoder.decodeRegion(visibleRect, decodeOptions);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int vWidth=getMeasuredWidth();
        final int vHeight=getMeasuredHeight();

        // Centres the viewport on (0,0): a 400x300 measure gives left -200, top -150, right 200,
        // bottom 150.
        visibleRect.left = (0 - vWidth / 2);
        visibleRect.top = (0 - vHeight / 2);
        visibleRect.right = visibleRect.left + vWidth;
        visibleRect.bottom = visibleRect.top + vHeight;

    }
}
