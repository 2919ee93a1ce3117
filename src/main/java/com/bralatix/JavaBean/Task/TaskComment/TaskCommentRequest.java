/*
 * Request body for a task comment. It adds the comment text, the task id, the id of the user being
 * replied to and a task comment id to the fields of RequestBean. All four are strings with no
 * defaults, so any left unset stay null. The setters store values without checking them.
 */
package com.bralatix.JavaBean.Task.TaskComment;

import com.bralatix.JavaBean.RequestBean;

/**
 * Name: TaskCommentRequest
 * Description:任务评论请求json串
 */

public class TaskCommentRequest extends RequestBean {

    /**
     * commentContent : 字符串
     * taskId : 字符串
     * replyToUserId : 字符串
     * taskCommentId : 字符串
     */

    private String commentContent;
    private String taskId;
    private String replyToUserId;
    private String taskCommentId;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(String replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public String getTaskCommentId() {
        return taskCommentId;
    }

    public void setTaskCommentId(String taskCommentId) {
        this.taskCommentId = taskCommentId;
    }
}
