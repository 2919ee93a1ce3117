package com.bralatix.JavaBean.Task;

public class TaskData {
}
