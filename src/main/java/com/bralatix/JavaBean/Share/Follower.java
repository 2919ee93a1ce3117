package com.bralatix.JavaBean.Share;

/**
 * Follower: one item of the server JSON (field names as in the JSON).
 */
public class Follower {
    private String avatar;
    private int isFollowing;
    private String toUserId;
    private String userId;
    private String userName;
    private int userType;

    public String getAvatar() {
        return avatar;
    }

    public int getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(int isFollowing) {
        this.isFollowing = isFollowing;
    }

    public String getToUserId() {
        return toUserId;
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
