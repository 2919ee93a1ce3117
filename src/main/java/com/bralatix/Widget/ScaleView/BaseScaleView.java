/*
 * Abstract base for a horizontally scrolling ruler view. Every constructor calls init, which
 * builds one shared anti-aliased Paint with centred text and then calls the subclass's
 * setupLayout. onDraw runs four subclass steps in a fixed order (base line, ticks, pointer,
 * actions), so later steps paint over earlier ones and see any state the earlier ones changed.
 * Scrolling goes through a Scroller: smoothScrollBy queues a horizontal move, and computeScroll
 * applies it with scrollTo and redraws until it ends.
 */
package com.bralatix.Widget.ScaleView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.bralatix.ble.R;

public abstract class BaseScaleView extends View {

    protected Context context;
    protected Scroller scroller;
    protected int contentWidth;

    protected int baseLineY;// 底部基准线
    protected int majorTickHeight;
    protected float lastTouchX;

    protected int scaleCount;// 尺度数目
    protected int maxPointerX;

    private Paint paint;

    public BaseScaleView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    private void init() {
        // scaleCount must be set before setupLayout runs, because the subclass sizes contentWidth
        // from it.
        scaleCount = 300;
        scroller = new Scroller(getContext());
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_oranger_light));
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // This runs inside the superclass constructor, before subclass field initializers run. A
        // subclass must not give an initializer to a field it assigns in setupLayout, or the
        // initializer would overwrite that value afterwards.
        setupLayout();
    }

    protected abstract void setupLayout();

    @Override
    protected void onDraw(Canvas canvas) {
        drawBaseLine(canvas, paint);
        drawTicks(canvas, paint);
        drawPointer(canvas, paint);
        drawActions(canvas, paint);
        super.onDraw(canvas);
    }

    protected abstract void drawBaseLine(Canvas canvas, Paint paint);

    protected abstract void drawTicks(Canvas canvas, Paint paint);

    protected abstract void drawPointer(Canvas canvas, Paint paint);

    protected abstract void drawActions(Canvas canvas, Paint paint);

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    public final void smoothScrollBy(int dx) {
        // Starting from the scroller's final x rather than its current x lets calls stack: two
        // +40px calls during one animation end 80px further on. Subclasses read getFinalX as the
        // scroll offset.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, 0);
    }

}
