/*
 * Converts between dp, sp and pixels and reads screen and text sizes, all from the application
 * context fetched once when the class loads.
 */
package com.bralatix.util;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * 显示相关的各种转换工具
 */
public final class DisplayUtil {

    private static final Context appContext;

    static {
        // MyApplicationLike must already hold its instance before any method here is first called.
        appContext = MyApplicationLike.getInstance().getApplication();
    }

    public static int dpToPx(float DP) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: at density 2.75, 10dp gives
        // 27.5 + 0.5 = 28.
        return (int) (DP * scale + 0.5f);
    }


    public static int pxToDp(float PX) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        return (int) (PX / scale + 0.5f);
    }


    public static int spToPx(float SP) {
        // scaledDensity also reflects the user's font size setting.
        final float scale = appContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (SP * scale + 0.5f);
    }


    public static int getScreenWidth() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


    public static int getScreenHeight() {
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static float measureTextWidth(TextView callback, String text) {
        return callback.getPaint().measureText(text);
    }

    public static float getTextHeight(TextView callback) {
        Paint.FontMetrics fm = callback.getPaint().getFontMetrics();
        // ascent is negative, so descent minus ascent is the full line height, rounded up.
        return (float) Math.ceil(fm.descent - fm.ascent);
    }
}
