package com.bralatix.JavaBean.game;

/**
 * GameStealAndAttackMessageData: one item of the server JSON (field names as in the JSON).
 */
public class GameStealAndAttackMessageData {
    private int againstStatus;
    private int amount;
    private String createTime;
    private String energyValue;
    private int isRead;
    private double latitude;
    private double longitude;
    private String materialName;
    private int ownerUserId;
    private int stealType;
    private String userName;

    public int getAgainstStatus() {
        return againstStatus;
    }

    public int getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEnergyValue() {
        return energyValue;
    }

    public int getIsRead() {
        return isRead;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMaterialName() {
        return materialName;
    }

    public int getOwnerUserId() {
        return ownerUserId;
    }

    public int getStealType() {
        return stealType;
    }

    public String getUserName() {
        return userName;
    }
}
