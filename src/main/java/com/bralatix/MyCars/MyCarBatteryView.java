/*
 * A view that draws one path with one paint; both start empty or default and are replaced from
 * outside through setDrawData.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class MyCarBatteryView extends View{

    private Paint paint =new Paint();
    private Path path =new Path();

    public MyCarBatteryView(Context context) {
        super(context);
    }

    public MyCarBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCarBatteryView(Context context,AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
    }
    
    /**
     * Keeps the given objects themselves and asks for a redraw; postInvalidate allows the call
     * from any thread.
     */
    public void setDrawData(Paint paint, Path path)
    {
        this.paint =paint;
        this.path =path;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws whatever pair setDrawData last stored.
        canvas.drawPath(path, paint);
    }
}
