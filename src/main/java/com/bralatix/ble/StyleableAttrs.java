/*
 * Holds ten public int arrays of attribute resource IDs, grouped as constants. There are no
 * methods or logic, and every group keeps its IDs in a fixed order.
 */
package com.bralatix.ble;

public final class StyleableAttrs
{
    /**
     * final fixes only the array reference, so any caller can still overwrite the elements.
     */
    public static final int[] attrIdsA = { 2130772201, 2130772202, 2130772203 };
    public static final int[] attrIdsB = { 2130772204, 2130772205, 2130772206 };
    public static final int[] attrIdsC = { 2130772229, 2130772230, 2130772231, 2130772232 };
    public static final int[] attrIdsD = { 16842927 };
    public static final int[] attrIdsE = { 16842931 };
    public static final int[] attrIdsF = { 2130772365, 2130772366, 2130772367, 2130772368, 2130772369, 2130772370, 2130772371 };
    public static final int[] attrIdsG = { 2130772421, 2130772422 };
    public static final int[] attrIdsH = { 2130772423, 2130772424, 2130772425, 2130772426, 2130772427, 2130772428, 2130772429, 2130772430 };
    public static final int[] attrIdsI = { 2130772586, 2130772587, 2130772588 };
    public static final int[] attrIdsJ = { 2130772609, 2130772610, 2130772611 };
}
