package com.bralatix.util;

import android.widget.TextView;

/**
 * A part of a message text: a link (its url) or a media item (its content), and the press highlight
 * that message texts with links get.
 */
public final class MessageSegment {
    private final String content;
    private final String url;

    public MessageSegment(String content, String url) {
        this.content = content;
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    /** Gives the text a light background while it is pressed. */
    public static void apply(TextView textView) {
        textView.setOnTouchListener(new HighlightTouchListener());
    }

    public static void applyStyle(TextView textView) {
        apply(textView);
    }
}
