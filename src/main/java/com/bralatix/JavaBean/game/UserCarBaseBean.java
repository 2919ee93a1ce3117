/*
 * Describes one user car: ids, type, mileage, level, image and counts, along with two material
 * lists, one for upgrading and one for rewards. UpLevelRewardInfoBean holds one upgrade material
 * line: its reward id, material id, amount, name, colour and image. All fields are plain values
 * read and written through getters and setters, and no method validates or derives anything.
 */
package com.bralatix.JavaBean.game;

import java.util.List;

/**
 * description 车辆
 */
public class UserCarBaseBean {

    private int userCarId; //关联的ID
    private int userId; //用户的ID

    private int virtualBaseId; // 虚拟基地的ID
    /**
     * Named differently from GameUserBaseBean's baseCategoryId; the two beans do not share this
     * field name.
     */
    private int baseCarCategoryId; //基础车辆的ID
    private String carType; //车的类型
    /**
     * An int with no sign or overflow check; the setter stores any value.
     */
    private int totalMileage; //总里程数
    private String createTime; //创建时间
    private String name; //名字
    private int levelNumber; //车辆等级
    private int gameTaskId; //随机车辆对应的游戏任务的ID
    private int taskRewardId; //随机车辆对应的任务奖励ID
    /**
     * Null until setUpLevelRewardInfo runs; the list is stored and returned by reference, so
     * changes a caller makes after setting it are visible here.
     */
    private List<UpLevelRewardInfoBean> upLevelRewardInfo; //车辆升级材料列表
    /**
     * Null until setRewardInfo runs, and also kept by reference.
     */
    private List<RewardInfoBean> rewardInfo; //车辆奖励材料列表
    private String baseImage;//车辆图片
    /**
     * Stored as given; nothing here adds it to another value when levelNumber changes.
     */
    private int addElementMax;//升级后能量球的增加
    /**
     * Set independently of the other fields; nothing here derives it.
     */
    private int havingAmount;//玩家拥有的


    public int getHavingAmount() {
        return havingAmount;
    }

    public void setHavingAmount(int havingAmount) {
        this.havingAmount = havingAmount;
    }

    /**
     * The setter for rewardInfo sits apart from its getter lower down, but the pair behaves like
     * the others.
     */
    public void setRewardInfo(List<RewardInfoBean> rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public int getUserCarId() {
        return userCarId;
    }

    public void setUserCarId(int userCarId) {
        this.userCarId = userCarId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVirtualBaseId() {
        return virtualBaseId;
    }

    public void setVirtualBaseId(int virtualBaseId) {
        this.virtualBaseId = virtualBaseId;
    }

    public int getBaseCarCategoryId() {
        return baseCarCategoryId;
    }

    public void setBaseCarCategoryId(int baseCarCategoryId) {
        this.baseCarCategoryId = baseCarCategoryId;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public int getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(int totalMileage) {
        this.totalMileage = totalMileage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public int getGameTaskId() {
        return gameTaskId;
    }

    public void setGameTaskId(int gameTaskId) {
        this.gameTaskId = gameTaskId;
    }

    public int getTaskRewardId() {
        return taskRewardId;
    }

    public void setTaskRewardId(int taskRewardId) {
        this.taskRewardId = taskRewardId;
    }

    public List<UpLevelRewardInfoBean> getUpLevelRewardInfo() {
        return upLevelRewardInfo;
    }

    public void setUpLevelRewardInfo(List<UpLevelRewardInfoBean> upLevelRewardInfo) {
        this.upLevelRewardInfo = upLevelRewardInfo;
    }


    public List<RewardInfoBean> getRewardInfo() {
        return rewardInfo;
    }

    public String getBaseImage() {
        return baseImage;
    }

    public void setBaseImage(String baseImage) {
        this.baseImage = baseImage;
    }

    public int getAddElementMax() {
        return addElementMax;
    }

    public void setAddElementMax(int addElementMax) {
        this.addElementMax = addElementMax;
    }

    /**
     * Static nested, so instances can be created without an enclosing UserCarBaseBean, as filling
     * the list requires.
     */
    public static class UpLevelRewardInfoBean {
        private int carCategoryRewardId;
        private int materialId;
        /**
         * Stored as given with no check, so zero or negative amounts are kept.
         */
        private int amount;
        private String materialName;
        /**
         * Kept as raw text; its format is not parsed or checked here.
         */
        private String color;
        private String materialImage;

        public int getCarCategoryRewardId() {
            return carCategoryRewardId;
        }

        public void setCarCategoryRewardId(int carCategoryRewardId) {
            this.carCategoryRewardId = carCategoryRewardId;
        }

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

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getMaterialImage() {
            return materialImage;
        }

        public void setMaterialImage(String materialImage) {
            this.materialImage = materialImage;
        }
    }

}
