/*
 * Clickable text span that starts a stored Intent from the clicked view's context.
 */
package com.bralatix.util;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文本中处理超链接的功能
 */
public final class IntentSpan extends ClickableSpan {
    private Intent intent;

    public IntentSpan(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Draws the link in a fixed opaque blue and turns off the underline that ClickableSpan
        // would draw by default.
        ds.setColor(Color.argb(255, 4, 140, 205));
        ds.setUnderlineText(false);
    }
}
