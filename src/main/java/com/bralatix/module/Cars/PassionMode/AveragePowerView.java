/*
 * Draws a horizontal gauge: a centered background bitmap, a progress bitmap clipped to the part
 * left of a thumb, the thumb, and labels for 0, half of maxValue, maxValue and the unit.
 * onSizeChanged derives the track ends from the view and bitmap widths and creates progressRect.
 * setProgress then maps a fraction in 0..1 to the thumb position and redraws. Before the first
 * layout, setProgress returns at once because progressRect is still null.
 */
package com.bralatix.module.Cars.PassionMode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

public class AveragePowerView extends View {
    private int viewWidth;
    private int viewHeight;
    private Bitmap backgroundBitmap;
    private Bitmap progressBitmap;
    private Bitmap thumbBitmap;
    private float startX;
    private float endX;
    private float thumbX;
    /**
     * Fraction of the background width cut from each end of the track; at 0.15 the usable track is
     * 70% of the bitmap width.
     */
    private float ratio = 0.15F;
    private RectF progressRect;
    /**
     * Static, so it is shared by every instance; it only feeds the text labels, not the progress
     * math.
     */
    private static int maxValue = 200;
    private int margin;
    private Paint textPaint;

    public AveragePowerView(Context context) {
        super(context);
        init();
    }

    public AveragePowerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AveragePowerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Track start is 15% inside the left edge of the centered background. Example: a 400 px
        // view and a 200 px bitmap give startX = 200 - (100 - 30) = 130 and endX = 270.
        startX = viewWidth / 2 - (backgroundBitmap.getWidth() / 2 - backgroundBitmap.getWidth() * ratio);
        // Track end is 15% before the right edge of the centered background, mirroring startX
        // about the view center.
        endX = viewWidth / 2 + (backgroundBitmap.getWidth() / 2 - backgroundBitmap.getWidth() * ratio);
        thumbX = startX;
        // The clip rectangle runs from x = 0 to the thumb and spans vertically from the top of the
        // background band (one margin above the bottom) to the view bottom.
        progressRect = new RectF(0, viewHeight - backgroundBitmap.getHeight() - margin, thumbX, viewHeight);
        // Puts the thumb at startX and requests the first redraw now that the geometry exists.
        setProgress(0);
    }

    private void init() {
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.passion_power_background);
        progressBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.passion_power_progress);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.passion_power_thumb);

        margin = DisplayUtil.dpToPx(1);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtil.spToPx(11));
        textPaint.setColor(Color.WHITE);
    }

    public final void setProgress(float progress) {
        if (progressRect == null) {
            return;
        }

        // Out-of-range input is clamped, so the thumb never leaves the startX..endX track.
        if (progress < 0) {
            progress = 0;
        }

        if (progress > 1) {
            progress = 1;
        }

        // Example with the numbers above: progress 0.5 gives 0.5 × (0.7 × 200) + 130 = 200, the
        // view center, where the middle label is drawn.
        thumbX = progress * ((1 - ratio * 2) * backgroundBitmap.getWidth()) + startX;
        progressRect.set(0, viewHeight - backgroundBitmap.getHeight() - margin, thumbX, viewHeight);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(backgroundBitmap,
                viewWidth / 2 - backgroundBitmap.getWidth() / 2,
                viewHeight - backgroundBitmap.getHeight() - margin, null);

        canvas.save();
        // Clipping to progressRect reveals the progress bitmap only to the left of the thumb, over
        // the same spot as the background.
        canvas.clipRect(progressRect);
        canvas.drawBitmap(progressBitmap, viewWidth / 2 - backgroundBitmap.getWidth() / 2,
                viewHeight - backgroundBitmap.getHeight() - margin, null);
        canvas.restore();

        // The thumb is centered horizontally on thumbX and vertically on the middle of the
        // background band.
        canvas.drawBitmap(thumbBitmap, thumbX - thumbBitmap.getWidth() / 2, viewHeight - backgroundBitmap.getHeight() / 2 - thumbBitmap.getHeight() / 2 - margin, null);

        // Division binds tighter than the shift, so the text baseline is (viewHeight / 3) × 2 in
        // integer math; a 90 px view puts it at 60.
        canvas.drawText("0", startX, viewHeight / 3 << 1, textPaint);
        canvas.drawText(String.valueOf(maxValue / 2), viewWidth / 2, viewHeight / 3 << 1, textPaint);
        canvas.drawText(String.valueOf(maxValue), endX, viewHeight / 3 << 1, textPaint);
        // The unit label sits 30 dp to the right of the maxValue label.
        canvas.drawText("W·h/km", endX + DisplayUtil.dpToPx(30), viewHeight / 3 << 1, textPaint);
    }
}
