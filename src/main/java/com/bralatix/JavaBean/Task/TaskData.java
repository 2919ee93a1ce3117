package com.bralatix.JavaBean.Task;

/**
 * TaskData: one item of the server JSON (field names as in the JSON).
 */
public class TaskData {
    private com.bralatix.JavaBean.Activity.Activity.CommentList commentList;
    private com.bralatix.JavaBean.Activity.Activity.UserList userList;

    public com.bralatix.JavaBean.Activity.Activity.CommentList getCommentList() {
        return commentList;
    }

    public com.bralatix.JavaBean.Activity.Activity.UserList getUserList() {
        return userList;
    }
    public String isTop;
    private String address;
    private String avatar;
    private int createFrom;
    private String description;
    private String endTime;
    private int isExpired;
    private int isFinished;
    private int isJoin;
    private int isNew;
    private double latitude;
    private double leftHourTime;
    private double longitude;
    private int money;
    private int sex;
    private String startTime;
    private String taskId;
    private String taskName;
    private String userId;
    private String userName;
    private int userType;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCreateFrom() {
        return createFrom;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public int getIsNew() {
        return isNew;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLeftHourTime() {
        return leftHourTime;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMoney() {
        return money;
    }

    public int getSex() {
        return sex;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }
}
