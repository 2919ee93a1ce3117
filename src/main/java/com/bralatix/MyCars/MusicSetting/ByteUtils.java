package com.bralatix.MyCars.MusicSetting;

import java.nio.ByteOrder;

public final class ByteUtils {

    private static ByteUtils instance = null;

    private ByteUtils() {
    }

    /**
     * Lazy singleton without synchronization; every method is static, so the instance carries no
     * state.
     */
    public static ByteUtils getInstance() {

        if (instance == null)
            instance = new ByteUtils();
        return instance;
    }

    /**
     * Gets sub-bytes.
     * 
     * @param src
     *            the byte[]
     * @param begin
     *            the offset
     * @param count
     *            the length
     * 
     * @return the sub-bytes
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {

        // Copies count bytes starting at begin; the range must lie inside src, and a count of 0
        // returns an empty array.
        byte[] bs = new byte[count];

        for (int i = begin; i < begin + count; i++)
            bs[i - begin] = src[i];

        return bs;
    }

    /**
     * Converts a short value to bytes in the platform's native byte order.
     * 
     * @param value
     *            the value
     * 
     * @return the byte array
     */
    public static byte[] shortToBytes(short value) {

        // The sign of a negative short is carried through the shifts, but only the low 16 bits are
        // stored.
        int temp = value;

        byte[] b = new byte[2];

        // Byte order follows the device; for example 0x1234 becomes {0x12,0x34} on big-endian and
        // {0x34,0x12} on little-endian.
        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {

            for (int i = b.length - 1; i >= 0; i--) {
                b[i] = (byte) temp;
                temp = temp >> 8;
            }

        } else {

            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) temp;
                temp = temp >> 8;
            }
        }

        return b;
    }
}
