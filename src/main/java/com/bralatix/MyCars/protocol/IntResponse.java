/*
 * Wraps one int result: null bytes become -1, and anything else becomes the int that
 * AppConstants.bytesToInt decodes from offset 0.
 */
package com.bralatix.MyCars.protocol;

import com.bralatix.util.AppConstants;

/**
 * 返回值为int
 */

public final class IntResponse {
    /** 实际返回的值 */
    private int value;

    /**
     * 返回整形的返回值
     * @param bytes 包含返回值的字节数组
     */
    public IntResponse(byte[] bytes) {
        if (bytes == null) {
            // -1 is also what CarSettingReader.readValue gives for a reply whose header int is 0.
            value = -1;
        } else {
            value = AppConstants.bytesToInt(0, bytes);
        }
    }

    /**
     * 获取实际的返回值
     * @return 返回值
     */
    public final int getValue() {
        return value;
    }
}
