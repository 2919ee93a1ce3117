package com.bralatix.JavaBean.game;

/**
 * One land of the game socket's land list (infoType 220003) and of the land-occupied message.
 */
public class GameSocketUserLandData {
    public int userId;
    public double latitude;
    public double longitude;
    public String avatar;
    public String userName;
    public int userLandId;
    public int campId;
    public int isLocking;
    public int coinAmount;
    public int isDisplayActivityImage;
    public UserBuildingInfoBean userBuildingInfo;
    public GameUserIncomeInfoData userIncomeInfo;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserLandId() {
        return userLandId;
    }

    public void setUserLandId(int userLandId) {
        this.userLandId = userLandId;
    }

    public int getCampId() {
        return campId;
    }

    public void setCampId(int campId) {
        this.campId = campId;
    }

    public int getIsLocking() {
        return isLocking;
    }

    public void setIsLocking(int isLocking) {
        this.isLocking = isLocking;
    }

    public int getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public int getIsDisplayActivityImage() {
        return isDisplayActivityImage;
    }

    public void setIsDisplayActivityImage(int isDisplayActivityImage) {
        this.isDisplayActivityImage = isDisplayActivityImage;
    }

    public UserBuildingInfoBean getUserBuildingInfo() {
        return userBuildingInfo;
    }

    public void setUserBuildingInfo(UserBuildingInfoBean userBuildingInfo) {
        this.userBuildingInfo = userBuildingInfo;
    }

    public GameUserIncomeInfoData getUserIncomeInfo() {
        return userIncomeInfo;
    }

    public void setUserIncomeInfo(GameUserIncomeInfoData userIncomeInfo) {
        this.userIncomeInfo = userIncomeInfo;
    }
}
