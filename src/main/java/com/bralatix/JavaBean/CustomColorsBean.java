/*
 * Holds one array of color ints in a public field.
 */
package com.bralatix.JavaBean;

public class CustomColorsBean {
    public int[] mColors;
}
