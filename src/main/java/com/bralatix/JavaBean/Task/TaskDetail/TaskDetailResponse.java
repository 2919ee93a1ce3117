package com.bralatix.JavaBean.Task.TaskDetail;

import com.bralatix.JavaBean.ResponseBean;

/**
 * TaskDetailResponse: server reply, code and message plus its data.
 */
public class TaskDetailResponse extends ResponseBean {
    private com.bralatix.JavaBean.Task.TaskData data;

    public com.bralatix.JavaBean.Task.TaskData getData() {
        return data;
    }
}
