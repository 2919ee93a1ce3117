/*
 * Response wrapper whose data field carries a TastListData payload on top of ResponseBean's
 * fields. data stays null until setData runs.
 */
package com.bralatix.JavaBean.Task.TaskList;

import com.bralatix.JavaBean.ResponseBean;

/**
 * Name: TaskListResponse
 */

public class TaskListResponse extends ResponseBean {

    private TastListData data;

    public void setData(TastListData data) {
        this.data = data;
    }

    public TastListData getData() {
        return data;
    }
}
