/*
 * Holds one key frame of a robot action: a time offset plus eight shorts, namely three right-hand
 * angles, three left-hand angles and two speed values. getBytes and setActionDataFromBytes turn
 * the frame into an 18-byte block and back, and ActionFile chains these blocks. minX, timeLength
 * and the bitmaps are not part of the byte form. getTimeFromTimeLength derives time from a length
 * measured in HorizontalScaleScrollView units.
 */
package com.bralatix.JavaBean.Robot;

import com.bralatix.util.AppConstants;

import android.graphics.Bitmap;


import com.bralatix.Widget.ScaleView.HorizontalScaleScrollView;

/**
 * 机器人动作单帧数据
 */
public class ActionData {
    private short time; // 时间，从第一帧开始到该帧开始的时间
    /**
     * Indices 0-2 are the right hand, 3-5 the left hand and 6-7 the speeds, and the setters below
     * follow this layout.
     */
    private short[] angles = new short[8]; // 角度，右手3个，左手3个，速度2个
    private float minX;     //主要用来判断显示左右动作的图标
    private float timeLength;    //时间帧长度
    private Bitmap leftHandBitmap;
    private Bitmap rightHandBitmap;
    private Bitmap scooterBitmap;

    /**
     * Writes time and then each angle as two bytes, low byte first, so the block is 2 + 8×2 = 18
     * bytes. For example, a time of 500 (0x01F4) becomes 0xF4, 0x01. The angles array must hold no
     * more than eight values to fit.
     */
    public byte[] getBytes() {
        byte[] data = new byte[18];
        int idx = 0;
        data[idx++] = (byte) (time);
        data[idx++] = (byte) (time >> 8);

        for (short s : angles) {
            data[idx++] = (byte) (s);
            data[idx++] = (byte) (s >> 8);
        }
        return data;
    }

    /**
     * Reads shorts at offsets 0, 2, …, 16, the same positions getBytes writes, so data needs at
     * least 18 bytes.
     */
    public void setActionDataFromBytes(byte[] data) {
        time = AppConstants.readShort(0, data);
        for (int i = 0; i < 8; i++) {
            angles[i] = AppConstants.readShort(2 + i * 2, data);
        }
    }

    public short getTimeFromTimeLength() {
        // One unitWidth of length equals 500 time units. For example, a timeLength of 2.5
        // unitWidth gives 1250, and any fraction is dropped by the short cast. The result also
        // overwrites the time field.
        time = (short) (timeLength / HorizontalScaleScrollView.unitWidth * 500);
        return time;
    }

    public short getTime() {
        return time;
    }

    public void setTime(short time) {
        this.time = time;
    }

    public short[] getAngles() {
        return angles;
    }

    /**
     * Stores the caller's array itself, so the partial setters below then write into that array.
     */
    public void setAngles(short[] angles) {
        this.angles = angles;
    }

    /**
     * Copies only the six arm angles (indices 0-5) and leaves the two speeds unchanged. lastAngles
     * needs at least six elements.
     */
    public void setLastAngles(short[] lastAngles) {
        for (int i = 0; i < 6; i++) {
            this.angles[i] = lastAngles[i];
        }
    }

    /**
     * Arrays shorter than the required length are ignored with no error, and elements past the
     * needed count are never read. The same applies to setRightAngle and setCarSpeed.
     */
    public void setLeftAngle(short[] leftAngle) {
        if (leftAngle.length >= 3) {
            this.angles[3] = leftAngle[0];
            this.angles[4] = leftAngle[1];
            this.angles[5] = leftAngle[2];
        }
    }

    public void setRightAngle(short[] rightAngle) {
        if (rightAngle.length >= 3) {
            this.angles[0] = rightAngle[0];
            this.angles[1] = rightAngle[1];
            this.angles[2] = rightAngle[2];
        }
    }

    public void setCarSpeed(short[] speed) {
        if (speed.length >= 2) {
            this.angles[6] = speed[0];
            this.angles[7] = speed[1];
        }
    }

    public float getMinX() {
        return minX;
    }

    public void setMinX(float minX) {
        this.minX = minX;
    }

    public float getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(float timeLength) {
        this.timeLength = timeLength;
    }

    public Bitmap getLeftHandBitmap() {
        return leftHandBitmap;
    }

    public void setLeftHandBitmap(Bitmap leftHandBitmap) {
        this.leftHandBitmap = leftHandBitmap;
    }

    public Bitmap getRightHandBitmap() {
        return rightHandBitmap;
    }

    public void setRightHandBitmap(Bitmap rightHandBitmap) {
        this.rightHandBitmap = rightHandBitmap;
    }

    public Bitmap getScooterBitmap() {
        return scooterBitmap;
    }

    public void setScooterBitmap(Bitmap scooterBitmap) {
        this.scooterBitmap = scooterBitmap;
    }
}
