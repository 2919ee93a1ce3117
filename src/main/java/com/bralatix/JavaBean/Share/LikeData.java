package com.bralatix.JavaBean.Share;

/**
 * LikeData: one item of the server JSON (field names as in the JSON).
 */
public class LikeData {
    private String avatar;
    private String userId;
    private String userName;
    private String createTime;
    private int userType;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getCreateTime() {
        return createTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
