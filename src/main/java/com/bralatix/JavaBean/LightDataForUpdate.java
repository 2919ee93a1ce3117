/*
 * Holds a time value with a four-level byte array of light data.
 */
package com.bralatix.JavaBean;

import java.util.Arrays;

public class LightDataForUpdate {

    // 时间
    private float time;
    // 每个时间间隔 对应的 灯珠数组
    private byte[][][][] lightsData;

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public byte[][][][] getLightsData() {
        return lightsData;
    }

    public void setLightsData(byte[][][][] lightsData) {
        this.lightsData = lightsData;
    }

    /**
     * Arrays.toString prints only the outer level, so the nested arrays appear as object
     * references, not their bytes.
     */
    @Override
    public String toString() {
        return "LightData{" +
                "time=" + time +
                ", lightsData=" + Arrays.toString(lightsData) +
                '}';
    }
}
