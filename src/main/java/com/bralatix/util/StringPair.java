/*
 * Holds two strings set once in the constructor and read back through getters; there are no
 * setters.
 */
package com.bralatix.util;

public final class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getSecond() {
        return second;
    }

    public final String getFirst() {
        return first;
    }
}
