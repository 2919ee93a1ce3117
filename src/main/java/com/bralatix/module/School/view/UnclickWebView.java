/*
 * An X5WebView that passes each constructor straight to its parent and declines every touch event.
 */
package com.bralatix.module.School.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bralatix.util.X5WebView;

import java.util.Map;

public class UnclickWebView extends X5WebView {
    public UnclickWebView(Context context) {
        super(context);
    }

    public UnclickWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public UnclickWebView(Context context, AttributeSet attributeSet, int resId) {
        super(context, attributeSet, resId);
    }

    public UnclickWebView(Context context, AttributeSet attributeSet, int resId, boolean boolArg) {
        super(context, attributeSet, resId, boolArg);
    }

    public UnclickWebView(Context context, AttributeSet attributeSet, int resId, Map<String, Object> mapFmt, boolean boolArg) {
        super(context, attributeSet, resId, mapFmt, boolArg);
    }

    /**
     * Returning false without calling super skips the parent's touch handling and reports the
     * event as not consumed. After an unhandled down event, the rest of that gesture goes to the
     * parent views instead.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }
}
