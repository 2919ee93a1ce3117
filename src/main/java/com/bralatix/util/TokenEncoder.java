package com.bralatix.util;

import java.nio.charset.Charset;
import java.util.Base64;

/**
 * The request protocol's encoding. A request token is encode(loginToken + "" + TimeUtil.getTimestamp()):
 * the UTF-8 text in URL-safe Base64 without padding. decode() reverses it, so the server stand-in
 * reads a token with decode() and finds the login token before the trailing 10-digit timestamp.
 * Game numbers (material quantities and prices) are kept encoded the same way.
 */
public final class TokenEncoder {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private TokenEncoder() {
    }

    public static String encode(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(String.valueOf(text).getBytes(UTF8));
    }

    public static String encode(int number) {
        return encode(String.valueOf(number));
    }

    /** The text an encode() produced; text that is no such encoding is returned as it is. */
    public static String decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return new String(Base64.getUrlDecoder().decode(encoded.trim()), UTF8);
        } catch (IllegalArgumentException e) {
            return encoded;
        }
    }

    /** An encoded game number (0 when empty or not a number). */
    public static int toInt(String encoded) {
        try {
            return Integer.parseInt(decode(encoded).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
