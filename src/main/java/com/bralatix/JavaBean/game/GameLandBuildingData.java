package com.bralatix.JavaBean.game;

/**
 * GameLandBuildingData: one item of the server JSON (field names as in the JSON).
 */
public class GameLandBuildingData {
    private UserBuildingInfoBean data;

    public UserBuildingInfoBean getData() {
        return data;
    }
}
