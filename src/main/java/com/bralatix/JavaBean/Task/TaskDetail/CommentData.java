package com.bralatix.JavaBean.Task.TaskDetail;

public class CommentData {
}
