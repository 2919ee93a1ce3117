/*
 * Draws a 30 by 30 grid of stroked rectangles over the whole view. The cell size is recomputed
 * from the view size whenever that size changes.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bralatix.ble.R;

public class MyView extends View {

    private float cellWidth;
    private float cellHeight;
    private Context context;
    private Paint paint;
    /**
     * Grid dimensions; the view's width and height are divided by these to get the cell size.
     */
    private int columns = 30;
    private int rows = 30;

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setColor(this.context.getResources().getColor(R.color.game_manor));
        paint.setAntiAlias(true);
        // SRC transfer mode writes the stroke colour straight over the pixels beneath it instead
        // of blending.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //尺寸改变时，重新计算每个格子的大小
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Float division keeps fractional sizes: a 640-pixel-wide view gives about 21.33 per
        // column, so the last column ends at 640.
        cellWidth = (w / (float) columns);
        cellHeight = (h / (float) rows);
    }

    //绘制 columns x rows 的网格
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One RectF is allocated per cell, 900 per frame. Neighbouring cells share edges, so inner
        // lines are stroked twice. Before onSizeChanged runs the cell sizes are 0, so every
        // rectangle is empty.
        for (int i = 0; i < columns; i++) {
            for (int j = 0; j < rows; j++) {
                RectF rectF = new RectF(i * cellWidth,//left
                        j * cellHeight,//top
                        (i + 1) * cellWidth,//right
                        (j + 1) * cellHeight);//bottom
                canvas.drawRect(rectF, paint);
            }
        }
    }
}
