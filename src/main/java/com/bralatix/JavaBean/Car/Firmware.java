package com.bralatix.JavaBean.Car;

/**
 * Firmware: one item of the server JSON (field names as in the JSON).
 */
public class Firmware {
    private String versionCode;

    public String getVersionCode() {
        return versionCode;
    }
}
