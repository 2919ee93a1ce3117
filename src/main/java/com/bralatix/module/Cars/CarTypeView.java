/*
 * Custom view that draws a filled tag shape with a short centred label; setText stores the label
 * and invalidates so onDraw repaints. The shape and text position use fixed dp sizes and do not
 * follow the view's measured size.
 */
package com.bralatix.module.Cars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.util.DisplayUtil;

public class CarTypeView extends View {
    private Paint fillPaint, textPaint;
    private Path carPath;
    private String text = "";
    
    public CarTypeView(Context context) {
        super(context);
        
        // Every constructor builds the paints and path, so onDraw never sees them unset.
        initPaints();
    }
    
    public CarTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initPaints();
    }
    
    public CarTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        initPaints();
    }
    
    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setColor(0xfff87340);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        // A fixed quadrilateral with a 60dp top edge and a 75dp bottom edge, 25dp tall, whose
        // right side slants outward toward the bottom.
        carPath = new Path();
        carPath.moveTo(0, 0);
        carPath.lineTo(DisplayUtil.dpToPx(60), 0);
        carPath.lineTo(DisplayUtil.dpToPx(75), DisplayUtil.dpToPx(25));
        carPath.lineTo(0, DisplayUtil.dpToPx(25));
        carPath.lineTo(0, 0);
        
        textPaint = new Paint();
        textPaint.setColor(0xffffffff);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtil.spToPx(13));
    }
    
    public final void setText(String text) {
        this.text = text;
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        canvas.drawPath(carPath, fillPaint);
        // Text is centred on x = 30dp with its baseline at 20dp, inside the 25dp-tall shape; a
        // long label can run past the shape's right edge.
        canvas.drawText(text, DisplayUtil.dpToPx(30), DisplayUtil.dpToPx(20), textPaint);
    }
}
