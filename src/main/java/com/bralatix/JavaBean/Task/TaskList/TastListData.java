package com.bralatix.JavaBean.Task.TaskList;

/**
 * TastListData: one item of the server JSON (field names as in the JSON).
 */
public class TastListData {
    private java.util.ArrayList<com.bralatix.JavaBean.Task.TaskData> data;

    public java.util.ArrayList<com.bralatix.JavaBean.Task.TaskData> getData() {
        return data;
    }
}
