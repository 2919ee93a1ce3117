package com.bralatix.JavaBean.School;

/**
 * SchoolCommentInfoBean: one item of the server JSON (field names as in the JSON).
 */
public class SchoolCommentInfoBean {
    private String avatar;
    private String commentContent;
    private String createTime;
    private int isCrown;
    private String replyToUserName;
    private int userId;
    private int courseCommentId;
    private int courseId;
    private String userName;
    private int userNameColor;
    private int userType;

    public String getAvatar() {
        return avatar;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsCrown() {
        return isCrown;
    }

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public int getCourseCommentId() {
        return courseCommentId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserNameColor() {
        return userNameColor;
    }

    public int getUserType() {
        return userType;
    }
}
