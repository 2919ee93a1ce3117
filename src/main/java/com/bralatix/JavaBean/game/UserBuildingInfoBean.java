package com.bralatix.JavaBean.game;

/**
 * UserBuildingInfoBean: one item of the server JSON (field names as in the JSON).
 */
public class UserBuildingInfoBean {
    public int materialId;
    public String materialName;
    public String materialImage;
    public int stealPercentage;

    private int buildingCategoryId;
    private int buildingLevel;
    private String buildingName;
    private String image;
    private String income;
    private int landBuildingId;
    private String nextDescription;
    private int price;
    private String recordTime;
    private int userLandId;

    public int getBuildingCategoryId() {
        return buildingCategoryId;
    }

    public int getBuildingLevel() {
        return buildingLevel;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getImage() {
        return image;
    }

    public String getIncome() {
        return income;
    }

    public int getLandBuildingId() {
        return landBuildingId;
    }

    public String getNextDescription() {
        return nextDescription;
    }

    public int getPrice() {
        return price;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public int getUserLandId() {
        return userLandId;
    }

    public int getMaterialId() {
        return materialId;
    }
}
