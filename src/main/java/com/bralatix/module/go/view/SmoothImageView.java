package com.bralatix.module.go.view;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Full-screen image that grows out of its thumbnail's bounds on enter (state 1) and shrinks back
 * into them on exit (state 2), over a black background that fades in and out; the listener hears
 * each state when its animation ends.
 */
public class SmoothImageView extends ImageView {

    public interface ImageTransformListener {
        void onStateChanged(int state);
    }

    static final class AnimRect {
        float left;
        float top;
        float width;
        float height;
    }

    static final class AnimState {
        float scale;
        final AnimRect rect = new AnimRect();
    }

    private int startWidth;
    private int startHeight;
    private int startX;
    private int startY;
    private int state;
    private boolean transforming;
    AnimState animState;
    int alpha;
    ImageTransformListener callback;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint();

    public SmoothImageView(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setStartBounds(int width, int height, int x, int y) {
        startWidth = width;
        startHeight = height;
        startX = x;
        startY = y;
    }

    public void startEnter() {
        state = 1;
        transforming = true;
        animState = null;
        invalidate();
    }

    public void startExit() {
        state = 2;
        transforming = true;
        animState = null;
        invalidate();
    }

    public void setOnTransitionListener(ImageTransformListener listener) {
        callback = listener;
    }

    static void resetAnimation(SmoothImageView view) {
        view.transforming = false;
        view.state = 0;
        view.animState = null;
        view.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (!transforming || drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0 || getWidth() == 0 || getHeight() == 0) {
            paint.setAlpha(255);
            canvas.drawPaint(paint);
            super.onDraw(canvas);
            return;
        }
        if (animState == null) {
            startTransform(drawable);
        }
        paint.setAlpha(alpha);
        canvas.drawPaint(paint);
        int saveCount = canvas.save();
        canvas.translate(animState.rect.left, animState.rect.top);
        canvas.clipRect(0, 0, animState.rect.width, animState.rect.height);
        matrix.setScale(animState.scale, animState.scale);
        matrix.postTranslate((animState.rect.width - drawable.getIntrinsicWidth() * animState.scale) / 2,
                (animState.rect.height - drawable.getIntrinsicHeight() * animState.scale) / 2);
        canvas.concat(matrix);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    private void startTransform(Drawable drawable) {
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        int[] location = new int[2];
        getLocationOnScreen(location);
        // the thumbnail: the image cropped to fill the start bounds, which are screen coordinates
        float thumbScale = Math.max(startWidth / drawableWidth, startHeight / drawableHeight);
        float thumbLeft = startX - location[0];
        float thumbTop = startY - location[1];
        // the full view: the whole image fitted into the view
        float fullScale = Math.min(getWidth() / drawableWidth, getHeight() / drawableHeight);
        float fullWidth = drawableWidth * fullScale;
        float fullHeight = drawableHeight * fullScale;
        float fullLeft = (getWidth() - fullWidth) / 2;
        float fullTop = (getHeight() - fullHeight) / 2;
        boolean enter = state == 1;
        animState = new AnimState();
        animState.scale = enter ? thumbScale : fullScale;
        animState.rect.left = enter ? thumbLeft : fullLeft;
        animState.rect.top = enter ? thumbTop : fullTop;
        animState.rect.width = enter ? startWidth : fullWidth;
        animState.rect.height = enter ? startHeight : fullHeight;
        alpha = enter ? 0 : 255;
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(300);
        animator.setValues(
                PropertyValuesHolder.ofFloat("scale", animState.scale, enter ? fullScale : thumbScale),
                PropertyValuesHolder.ofFloat("left", animState.rect.left, enter ? fullLeft : thumbLeft),
                PropertyValuesHolder.ofFloat("top", animState.rect.top, enter ? fullTop : thumbTop),
                PropertyValuesHolder.ofFloat("width", animState.rect.width, enter ? fullWidth : startWidth),
                PropertyValuesHolder.ofFloat("height", animState.rect.height, enter ? fullHeight : startHeight),
                PropertyValuesHolder.ofInt("alpha", alpha, enter ? 255 : 0));
        animator.addUpdateListener(new SmoothAnimatorUpdater(this));
        animator.addListener(new SmoothAnimatorListener(this, state));
        animator.start();
    }
}
