package com.bralatix.JavaBean.Task.TaskDetail;

import com.bralatix.JavaBean.RequestBean;

/**
 * TaskDetailRequest: request data, sent as JSON in the "data" parameter.
 */
public class TaskDetailRequest extends RequestBean {
    private double latitude;
    private double longitude;
    private int mapType;
    private String taskId;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
