package com.bralatix.JavaBean.TypeUserList;

/**
 * TypeUserData: one item of the server JSON (field names as in the JSON).
 */
public class TypeUserData {
    private String avatar;
    private String userId;
    private int userLevel;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }
}
