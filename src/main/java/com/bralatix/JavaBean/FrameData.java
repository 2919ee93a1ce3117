/*
 * Holds one animation frame as a flat array of color ints, one per light, plus a selected flag,
 * and can be passed between Android components as a Parcelable. The Parcel constructor reads
 * fields in the same order writeToParcel writes them (the int array, then one byte for the flag);
 * changing one side without the other breaks unparceling. The array-taking constructors copy their
 * input, while getColors hands out the internal array itself.
 */
package com.bralatix.JavaBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class FrameData implements Parcelable {

    protected FrameData(Parcel in) {
        colors = in.createIntArray();
        isSelected = in.readByte() != 0;
    }

    /**
     * Android requires this static CREATOR to rebuild FrameData objects from a Parcel.
     */
    public static final Creator<FrameData> CREATOR = new Creator<FrameData>() {
        @Override
        public FrameData createFromParcel(Parcel in) {
            return new FrameData(in);
        }

        @Override
        public FrameData[] newArray(int size) {
            return new FrameData[size];
        }
    };

    // 对应时间的颜色
    private int[] colors = new int[42];

    // 是否被选择选择
    private boolean isSelected = false;


    public FrameData() {

    }


    /**
     * Copies the colors element by element, so later changes to the caller's array do not reach
     * this frame; a null array throws NullPointerException.
     */
    public FrameData(float time, int[] colors, boolean isSelected) {
        this.colors = new int[colors.length];

        for (int i = 0; i < colors.length; i++) {
            this.colors[i] = colors[i];
        }
        this.isSelected = isSelected;
    }


    public FrameData(int[] colors) {
        this.colors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            this.colors[i] = colors[i];
        }
        this.isSelected = false;
    }

    //设置灯珠颜色,x,y----皆为位置
    public void setLightColor(int x, int y, int columnNum, int color) {
        this.colors[y * columnNum + x] = color;
    }

    public int[] getColors() {
        return colors;
    }

    /**
     * Copies into the existing array without resizing it: a longer input throws
     * ArrayIndexOutOfBoundsException, and a shorter one leaves the trailing entries unchanged.
     */
    public void setColors(int[] colors) {
        for (int i = 0; i < colors.length; i++) {
            this.colors[i] = colors[i];
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(colors);
        // The flag is stored as one byte, 1 or 0, matching readByte() != 0 in the Parcel
        // constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public String toString() {
        return "FrameData{" +
                ", isSelected=" + isSelected +
                ", colors=" + Arrays.toString(colors) +
                '}';
    }
}
