package com.bralatix.JavaBean;

/**
 * AlbumUserData: one item of the server JSON (field names as in the JSON).
 * The user of an album page (AlbumActivity): read from userInfoUrl's "data".
 */
public class AlbumUserData {
    private String userId;
    private String userName;
    private String avatar;
    private int userType;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUserType() {
        return userType;
    }
}
