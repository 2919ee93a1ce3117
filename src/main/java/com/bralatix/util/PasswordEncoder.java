package com.bralatix.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The password hash sent at login/register: MD5 as 32 lower-case hex digits (callers apply it twice).
 */
public final class PasswordEncoder {
    private PasswordEncoder() {
    }

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
