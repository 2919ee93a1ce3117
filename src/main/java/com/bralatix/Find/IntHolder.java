/*
 * Holds one int set at construction; getValue reads it and nothing changes it.
 */
package com.bralatix.Find;

public final class IntHolder {
    private int value;
    public int getValue() {
        return value;
    }
    public IntHolder(int value) {
        this.value = value;
    }
}
