/*
 * ImageView that, after its normal drawing, paints a translucent 30dp by 20dp badge in the
 * bottom-right corner with a centred white "gif" label, but only while setShowGif has set the
 * flag. The badge colour and size are fixed, and the text size is 12sp.
 */
package com.bralatix.Share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

public class ImageViewForGif extends ImageView {
    private boolean showGif = false;

    public ImageViewForGif(Context context) {
        super(context);
    }

    public ImageViewForGif(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewForGif(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw (Canvas canvas) {
        super.onDraw(canvas);

        if (showGif) {
            Paint paint = new Paint();
            // ARGB colour whose alpha byte 0xAA lets the image show through the badge.
            paint.setColor(0xAA578EC7);
            paint.setAntiAlias(true);
            paint.setDither(true);

            canvas.drawRect(getWidth()-DisplayUtil.dpToPx(30),getHeight()-DisplayUtil.dpToPx(20),getWidth(),getHeight(),paint);

            paint.setColor(getResources().getColor(R.color.white));
            paint.setTextSize(DisplayUtil.spToPx(12));
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // baseline that centres the label vertically inside the badge
            int baseline = (getHeight()+getHeight()-DisplayUtil.dpToPx(20) - fontMetrics.bottom - fontMetrics.top) / 2;
            // With Paint.Align.CENTER, an x of width minus 15dp puts the label in the middle of
            // the 30dp badge.
            canvas.drawText("gif", getWidth()-DisplayUtil.dpToPx(15),baseline, paint);
        }
    }


    /**
     * Changing the flag does not request a redraw, so the badge only appears or disappears on the
     * view's next draw.
     */
    public final void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

}
