package com.bralatix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers: the timestamp that goes into every request token (seconds since the epoch) and the
 * date texts of the screens. Server times are "yyyy-MM-dd HH:mm:ss".
 */
public final class TimeUtil {
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public TimeUtil() {
    }

    /** Seconds since the epoch: the timestamp part of a request token. */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000L;
    }

    /** The current time as a server time text. */
    public static String getCurrentTime() {
        return format(new Date(), SERVER_PATTERN);
    }

    /** A server time text shown as "yyyy-MM-dd HH:mm". */
    public static String formatTime(String serverTime) throws ParseException {
        return format(parse(serverTime), "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /** A server time text shown as "yyyy-MM-dd". */
    public static String formatDate(String serverTime) throws ParseException {
        return format(parse(serverTime), "yyyy-MM-dd");
    }

    /** A date in the given pattern; an empty pattern means "yyyy-MM-dd HH:mm". */
    public static String formatDate(Date date, String pattern) {
        return format(date, pattern == null || pattern.length() == 0 ? "yyyy-MM-dd HH:mm" : pattern);
    }

    /** A server time text shown as "MM-dd HH:mm"; text that is no server time stays as it is. */
    public static String formatDateTime(String serverTime) {
        try {
            return format(parse(serverTime), "MM-dd HH:mm");
        } catch (ParseException e) {
            return serverTime;
        }
    }

    /** A timestamp text (seconds) shown as "yyyy-MM-dd HH:mm". */
    public static String formatTimestamp(String seconds) {
        return format(new Date(Long.parseLong(seconds.trim()) * 1000L), "yyyy-MM-dd HH:mm");
    }

    /** A picked "yyyy-MM-dd HH:mm" text as a server time text. */
    public static String parseDateTime(String text) {
        try {
            return format(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(text), SERVER_PATTERN);
        } catch (ParseException e) {
            return text;
        }
    }

    /** A picked "yyyy-MM-dd HH:mm" text as a timestamp in seconds (0 when it cannot be read). */
    public static long parseTimestamp(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(text).getTime() / 1000L;
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** A server time text (also "yyyy-MM-ddTHH:mm:ss") normalised to "yyyy-MM-dd HH:mm:ss". */
    public static String convertTime(String serverTime) throws ParseException {
        return format(parse(serverTime.replace("T", " ")), SERVER_PATTERN);
    }

    /** Chat lists show a time over a message only when 5 minutes or more passed since the previous one. */
    public static boolean shouldShowTime(long current, long previous) {
        return Math.abs(current - previous) >= 5L * 60L * 1000L;
    }

    /** The server's time format. */
    public static SimpleDateFormat getServerDateFormat() {
        return new SimpleDateFormat(SERVER_PATTERN, Locale.getDefault());
    }

    /** A parser for a time text, its pattern chosen from the text ("...T...", without seconds, date only). */
    public static SimpleDateFormat getDateParser(String text) {
        String pattern = text.contains("T") ? "yyyy-MM-dd'T'HH:mm:ss" : text.length() == 10 ? "yyyy-MM-dd"
                : text.length() == 16 ? "yyyy-MM-dd HH:mm" : SERVER_PATTERN;
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /** The format the screens show dates with times in. */
    public static SimpleDateFormat getDisplayDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }

    public static SimpleDateFormat getDayFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    public static SimpleDateFormat getClockFormat() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /** A time text shown as "HH:mm"; text that is no time stays as it is. */
    public static String formatClock(String text) {
        try {
            return getClockFormat().format(getDateParser(text).parse(text));
        } catch (ParseException e) {
            return text;
        } catch (NullPointerException e) {
            return "";
        }
    }

    private static Date parse(String text) throws ParseException {
        return new SimpleDateFormat(SERVER_PATTERN, Locale.getDefault()).parse(text);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
