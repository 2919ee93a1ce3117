/*
 * Wraps one list of route pictures behind a getter and setter; the list is null until set.
 */
package com.bralatix.JavaBean.recordroute;

import java.util.ArrayList;

/**
 * 存储路书图片list
**/
public class PicList {
    private ArrayList<PicData> pictureList;

    public ArrayList<PicData> getPictureList() {
        return pictureList;
    }

    public void setPictureList(ArrayList<PicData> pictureList) {
        this.pictureList = pictureList;
    }
}
