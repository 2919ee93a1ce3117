package com.bralatix.JavaBean.Task.TaskList;

public class TaskListRequest {
}
