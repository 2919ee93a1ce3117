package com.bralatix.JavaBean.Task.TaskList;

import com.bralatix.JavaBean.RequestBean;

/**
 * TaskListRequest: request data, sent as JSON in the "data" parameter.
 */
public class TaskListRequest extends RequestBean {
    private int finishStatus;
    private Double latitude;
    private Double longitude;
    private int myPublishTask;
    private int noDescription;
    private int pageSize;

    public void setFinishStatus(int finishStatus) {
        this.finishStatus = finishStatus;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMyPublishTask(int myPublishTask) {
        this.myPublishTask = myPublishTask;
    }

    public void setNoDescription(int noDescription) {
        this.noDescription = noDescription;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
