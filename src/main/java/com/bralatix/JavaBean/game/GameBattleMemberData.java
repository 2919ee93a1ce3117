package com.bralatix.JavaBean.game;

/**
 * GameBattleMemberData: one item of the server JSON (field names as in the JSON).
 */
public class GameBattleMemberData implements java.io.Serializable {
    private String avatar;
    private int userId;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
