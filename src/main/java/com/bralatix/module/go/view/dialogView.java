/*
 * TextView that consumes every touch event it receives, so touches that reach it are not passed on
 * to its parent.
 */
package com.bralatix.module.go.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 弹窗点击事件拦截TextView
 */

public class dialogView extends TextView{

    public dialogView(Context context) {
        super(context);
    }

    public dialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public dialogView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Returning true without calling super also skips TextView's own touch handling, so click
        // listeners set on it never fire.
        return true;
    }
}
