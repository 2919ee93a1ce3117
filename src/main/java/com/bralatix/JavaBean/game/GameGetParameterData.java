package com.bralatix.JavaBean.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the game's parameter request.
 */
public class GameGetParameterData {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private double rate;
        private int capacity;
        private int continuousTime;
        private int stealPunishment;
        private int noStealPercentage;
        private int createCampCostMoney;
        private int createCampLowestLevel;
        private String activityImage;
        private String activityDescription;
        private List<UserNewGiftInfoBean> userNewGiftInfo = new ArrayList<>();

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public int getCapacity() {
            return capacity;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public int getContinuousTime() {
            return continuousTime;
        }

        public void setContinuousTime(int continuousTime) {
            this.continuousTime = continuousTime;
        }

        public int getStealPunishment() {
            return stealPunishment;
        }

        public void setStealPunishment(int stealPunishment) {
            this.stealPunishment = stealPunishment;
        }

        public int getNoStealPercentage() {
            return noStealPercentage;
        }

        public void setNoStealPercentage(int noStealPercentage) {
            this.noStealPercentage = noStealPercentage;
        }

        public int getCreateCampCostMoney() {
            return createCampCostMoney;
        }

        public void setCreateCampCostMoney(int createCampCostMoney) {
            this.createCampCostMoney = createCampCostMoney;
        }

        public int getCreateCampLowestLevel() {
            return createCampLowestLevel;
        }

        public void setCreateCampLowestLevel(int createCampLowestLevel) {
            this.createCampLowestLevel = createCampLowestLevel;
        }

        public String getActivityImage() {
            return activityImage;
        }

        public void setActivityImage(String activityImage) {
            this.activityImage = activityImage;
        }

        public String getActivityDescription() {
            return activityDescription;
        }

        public void setActivityDescription(String activityDescription) {
            this.activityDescription = activityDescription;
        }

        public List<UserNewGiftInfoBean> getUserNewGiftInfo() {
            return userNewGiftInfo;
        }

        public void setUserNewGiftInfo(List<UserNewGiftInfoBean> userNewGiftInfo) {
            this.userNewGiftInfo = userNewGiftInfo;
        }

        public static class UserNewGiftInfoBean {
            private int materialId;
            private int amount;
            private String image;
            private String materialName;

            public int getMaterialId() {
                return materialId;
            }

            public void setMaterialId(int materialId) {
                this.materialId = materialId;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getMaterialName() {
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }
        }
    }
}
