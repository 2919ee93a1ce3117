/*
 * Groups a list of FramsBean frames with the time interval between them.
 */
package com.bralatix.JavaBean;

import java.util.ArrayList;

public class FrameDataList {

    public float timeInterval;
    public ArrayList<FramsBean> frames = new ArrayList<FramsBean>();
}
