package com.bralatix.util;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Patterns;

import com.bralatix.MyInformation.WebViewActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * Links in message texts: found, and made tappable (a tap opens the link in the app's web screen).
 */
public final class LinkUtil {
    private LinkUtil() {
    }

    /** The links in the text, in order. */
    public static ArrayList<MessageSegment> findLinks(String text) {
        ArrayList<MessageSegment> links = new ArrayList<>();
        Matcher m = Patterns.WEB_URL.matcher(text == null ? "" : text);
        while (m.find()) {
            links.add(new MessageSegment(m.group(), m.group()));
        }
        return links;
    }

    /** The text with each link made tappable. */
    public static SpannableString linkify(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher m = Patterns.WEB_URL.matcher(spannable);
        while (m.find()) {
            String url = m.group();
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", url.startsWith("http") ? url : "http://" + url);
            spannable.setSpan(new IntentSpan(intent), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
