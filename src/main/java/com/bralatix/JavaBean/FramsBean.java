/*
 * Holds one frame's light colors as a flat int array, filled by copying from the constructor
 * argument. Individual lights are addressed in row-major order by setLightColor.
 */
package com.bralatix.JavaBean;

public class FramsBean {

    // 对应时间的颜色
    private int[] colors;

    public FramsBean(int[] colors) {
        this.colors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            this.colors[i] = colors[i];
        }

    }

    /**
     * Leaves colors null, so setLightColor and setColors need the array constructor to have been
     * used first.
     */
    public FramsBean() {
    }

    //设置灯珠颜色,x,y----皆为位置
    public void setLightColor(int x, int y, int columnNum, int color) {
        // Row-major index: x=0, y=2, columnNum=5 writes index 10.
        this.colors[y * columnNum + x] = color;
    }
    public int[] getColors() {
        return colors;
    }

    /**
     * Copies into the current array in place, so it must be at least as long as the input.
     */
    public void setColors(int[] colors) {
        for (int i = 0; i < colors.length; i++) {
            this.colors[i] = colors[i];
        }
    }


}
