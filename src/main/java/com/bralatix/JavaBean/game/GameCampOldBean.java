package com.bralatix.JavaBean.game;

/**
 * GameCampOldBean: one item of the server JSON (field names as in the JSON).
 */
public class GameCampOldBean {
    private int campId;
    private String campImage;
    private String campName;

    public int getCampId() {
        return campId;
    }

    public String getCampImage() {
        return campImage;
    }

    public String getCampName() {
        return campName;
    }
}
