package com.bralatix.JavaBean.game;

/**
 * GameUserDefenseInfoBean: one item of the server JSON (field names as in the JSON).
 */
public class GameUserDefenseInfoBean {
    private String avatar;
    private int campId;
    private int energyValue;
    private String landDefenseId;
    private int number;
    private int userId;
    private int userLandId;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public int getCampId() {
        return campId;
    }

    public int getEnergyValue() {
        return energyValue;
    }

    public String getLandDefenseId() {
        return landDefenseId;
    }

    public int getNumber() {
        return number;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserLandId() {
        return userLandId;
    }

    public String getUserName() {
        return userName;
    }
}
