package com.bralatix.JavaBean.Task.TaskDetail;

import java.io.Serializable;

/**
 * CommentData: one item of the server JSON (field names as in the JSON).
 */
public class CommentData implements Serializable {
    private String avatar;
    private String commentContent;
    private String createTime;
    private String parseTime;
    private String replyToUserName;
    private String taskCommentId;
    private String userId;
    private String userName;
    private int userType;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getParseTime() {
        return parseTime;
    }

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }

    public String getTaskCommentId() {
        return taskCommentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
