package com.bralatix.JavaBean.Activity;

import java.util.ArrayList;

/**
 * ActivityList: one item of the server JSON (field names as in the JSON).
 */
public class ActivityList {
    private ArrayList<Activity> data;
    private int totalCount;

    public ArrayList<Activity> getData() {
        return data;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
