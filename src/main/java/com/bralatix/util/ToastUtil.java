/*
 * Shows fixed short toasts for input errors and guards against repeated taps. Each isRapidClick
 * method compares the current time with a static timestamp and reports a rapid tap when less than
 * its window has passed since the last accepted call; One and Short share the same timestamp.
 */
package com.bralatix.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 输入有误时错误提示
 */
public final class ToastUtil {

    private static String emptyDataMessage = "数据不能为空";
    private static String blankMessage = "";
    private static String passwordMessage = "密码至少为6位";

    /**
     * 显示空白提示
     */
    public static void showBlankToast(Context activity) {
        Toast.makeText(activity, blankMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示密码至少为6位
     */
    public static void showPasswordToast(Context activity) {
        Toast.makeText(activity, passwordMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示数据不能为空
     */
    public static void showEmptyDataToast(Context activity) {
        Toast.makeText(activity, emptyDataMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * All start at 0, so the first call of each check is always accepted.
     */
    private static long lastDialogTime;
    private static long lastToastTime;
    private static long lastTapTime;
    private static long lastActionTime;

    /**
     * 连续重复点击的坚决避免
     */
    public static boolean isRapidClickOne() {
        long timeGap = 0;
        boolean isContinue = false;
        long currentSystemTime = System.currentTimeMillis();
        timeGap = currentSystemTime - lastDialogTime;
        // Example: accepted at 10000 ms, a call at 10600 gives a gap of 600 and returns true
        // without moving the stamp; a call at 11000 gives 1000, is accepted and restamps. A gap of
        // zero or less, as within the same millisecond or after a clock change, is also accepted.
        // Rejected taps leave the stamp alone, so tapping fast does not extend the window.
        if (timeGap > 0 && timeGap < 1000) {
            isContinue = true;
            return isContinue;
        } else
            lastDialogTime = currentSystemTime;

        isContinue = false;

        return isContinue;
    }

    /**
     * 连续重复点击的坚决避免
     */
    public static boolean isRapidClickTwo() {
        long timeGap = 0;
        boolean isContinue = false;
        long currentSystemTime = System.currentTimeMillis();
        // Same rule as isRapidClickOne, with its own timestamp.
        timeGap = currentSystemTime - lastToastTime;
        if (timeGap > 0 && timeGap < 1000) {
            isContinue = true;
            return isContinue;
        } else
            lastToastTime = currentSystemTime;

        isContinue = false;

        return isContinue;
    }

    /**
     * 连续重复点击的坚决避免
     */
    public static boolean isRapidClickThree() {
        long timeGap = 0;
        boolean isContinue = false;
        long currentSystemTime = System.currentTimeMillis();
        timeGap = currentSystemTime - lastTapTime;
        if (timeGap > 0 && timeGap < 1000) {
            isContinue = true;
            return isContinue;
        } else
            lastTapTime = currentSystemTime;

        isContinue = false;

        return isContinue;
    }

    /**
     * 连续重复点击的坚决避免
     */
    public static boolean isRapidClickFour() {
        long timeGap = 0;
        boolean isContinue = false;
        long currentSystemTime = System.currentTimeMillis();
        timeGap = currentSystemTime - lastActionTime;
        if (timeGap > 0 && timeGap < 1000) {
            isContinue = true;
            return isContinue;
        } else
            lastActionTime = currentSystemTime;

        isContinue = false;

        return isContinue;
    }

    /**
     * 连续重复点击的坚决避免
     */
    public static boolean isRapidClickShort() {
        long timeGap = 0;
        boolean isContinue = false;
        long currentSystemTime = System.currentTimeMillis();
        // Uses lastDialogTime with a 500 ms window, so this method and isRapidClickOne reset each
        // other's timestamp.
        timeGap = currentSystemTime - lastDialogTime;
        if (timeGap > 0 && timeGap < 500) {
            isContinue = true;
            return isContinue;
        } else
            lastDialogTime = currentSystemTime;

        isContinue = false;

        return isContinue;
    }
}
