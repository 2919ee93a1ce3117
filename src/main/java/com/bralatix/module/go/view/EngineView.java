/*
 * A View whose measure, size and draw overrides only call the View versions, so it draws nothing
 * of its own; the constructor keeps the Context and creates a local ImageView set to the engine
 * drawable.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bralatix.ble.R;

/**
 * 说明:引擎图形
 */
public class EngineView extends View {

    private Context context;

    public EngineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(R.drawable.game_my_engine);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }
}
