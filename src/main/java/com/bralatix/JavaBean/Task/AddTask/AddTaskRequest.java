package com.bralatix.JavaBean.Task.AddTask;

public class AddTaskRequest {
}
