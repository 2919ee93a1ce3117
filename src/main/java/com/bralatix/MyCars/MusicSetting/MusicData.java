/*
 * Holds a byte array with an index and a length; the constructor takes length before index, so
 * callers must pass them in that order.
 */
package com.bralatix.MyCars.MusicSetting;

public final class MusicData {
    private byte[] data;
    private int index;
    private int length;

    public MusicData(int length, int index, byte[] data) {
        this.index = index;
        this.length = length;
        this.data = data;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getLength() {
        return this.length;
    }

    /**
     * Returns the stored array itself; changes made through it show here.
     */
    public final byte[] getData() {
        return this.data;
    }
}
