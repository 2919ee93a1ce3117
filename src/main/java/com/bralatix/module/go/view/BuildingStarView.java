/*
 * Draws starCount copies of a star bitmap along a circle around the view centre, 30 degrees apart
 * and symmetric about 90 degrees, which points down on screen. init sizes the star and
 * onSizeChanged derives the circle radius from the view and star sizes. setStarCount stores the
 * count with its parity and half and requests the redraw in which onDraw turns them into the first
 * star's angle.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.ble.R;

/**
 * 说明:基地星级显示
 */
public class BuildingStarView extends View {
    private Paint paint;
    private Bitmap starBitmap;
    private int orbitRadius;
    private int starRadius;
    private int viewWidth;
    private int viewHeight;
    private int startAngle;
    private Context context;
    private int starCount = 0;
    private int parity;// 星星数量奇偶
    private int pairCount;// 星星显示一对一对
    public BuildingStarView(Context context) {
        super(context);
        init(context);
    }

    public BuildingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuildingStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Decoding with inSampleSize 2 halves the bitmap's width and height; starRadius is half its
     * larger side and is used both to shrink the orbit and to centre each bitmap.
     */
    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        starBitmap = BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.game_buiding_star, options);
        if (starBitmap.getWidth() > starBitmap.getHeight())
            starRadius = starBitmap.getWidth() / 2;
        else
            starRadius = starBitmap.getHeight() / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        if (viewWidth > viewHeight)
            orbitRadius = viewHeight / 2 - starRadius * 2 / 3;
        else
            orbitRadius = viewWidth / 2 - starRadius * 2 / 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float x = 0;
        float y = 0;

        // A bitmap is drawn with its top-left corner at (x, y), so moving the origin to starRadius
        // short of the centre puts a square star's middle on each orbit point.
        canvas.translate(viewWidth / 2 - starRadius, viewHeight / 2 - starRadius);

        // Odd counts put the middle star at 90: three stars give 90 - 30 = 60, so 60, 90 and 120.
        // Even counts straddle it: four give 90 - 60 + 15 = 45, so 45, 75, 105 and 135.
        if (parity == 1)
            startAngle = 90 - pairCount * 30;
        else
            startAngle = 90 - pairCount * 30 + 15;

        for (int i = 0; i < starCount; i++) {
            x = (float) (orbitRadius * Math.cos(Math.toRadians(startAngle + i * 30)));
            y = (float) (orbitRadius * Math.sin(Math.toRadians(startAngle + i * 30)));
            canvas.drawBitmap(starBitmap, x, y, paint);
        }

    }

    public final void setStarCount(int count) {
        starCount = count;
        parity = starCount % 2;
        pairCount = starCount / 2;
        invalidate();
    }
}
