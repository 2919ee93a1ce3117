/*
 * An EditText that keeps its scrolling parent from taking over touches while the text itself can
 * scroll. It gives touches back once the text scroll reaches the top or bottom, or once a drag
 * travels more than 20 px before the text has scrolled. The flags are reset on each ACTION_DOWN,
 * updated by onTouchEvent and onScrollChanged, and compared against the scroll range worked out in
 * onMeasure.
 */
package com.bralatix.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ScrollEditText extends EditText {
    //是否滚动到顶或到底
    private boolean edgeReached = false;
    private boolean scrolled = false;
    private float downY = 0.0F;
    private int scrollRange;

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Largest scrollY the text can reach. For example, a layout 800 high in a 300 view with 20
        // of total padding gives 800 - 300 + 20 = 520.
        scrollRange = getLayout().getHeight() - getHeight()
                + getTotalPaddingTop() + getTotalPaddingBottom();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A new gesture clears every flag, so each touch sequence starts with the parent blocked
        // again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            edgeReached = false;
            scrolled = false;
            downY = 0;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        // 当没有触顶或者触底时，不交给父view处理
        if (!edgeReached) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 0 marks downY as unset, so the first MOVE position becomes the reference rather than
            // the DOWN position.
            if (downY == 0) {
                downY = event.getRawY();
            }
            //判断是否可以滚动屏幕了，否则是不能滚动屏幕的
            if (Math.abs(downY - event.getRawY()) > 20.0F && !scrolled) {
                // Only while the text has not scrolled in this gesture, so a drag that started
                // scrolling the text stays with the text.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        return result;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        scrolled = true;
        // 滚动条到顶或到底时也交给父view控制
        if (t == scrollRange || t == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            edgeReached = true;
        }
    }
}
