/*
 * Holds one user's base building as a mutable bean: ids, counters, a state code, text times,
 * display data and the repair and production requirements, each read and written through a plain
 * getter and setter. No method checks, derives or links values, so negatives, zeros and nulls are
 * stored exactly as given. Both time fields are Strings, so their format is set by whoever fills
 * the bean, not here.
 */
package com.bralatix.JavaBean.game;

/**
 * description 基地建筑
 */
public class GameUserBaseBean {

    private int userBaseId; //唯一的id
    private int userId; //用户的id
    private int virtualBaseId; //基地的id
    private int baseCategoryId; //基地类别id
    /**
     * The class never compares repairTimes with repairFrequency, so setRepairTimes accepts a count
     * above the required number and nothing marks the repair as finished.
     */
    private int repairTimes; //修复基地的次数
    /**
     * The class never compares productionTimes with dailyMaxProductionAmount and never resets it
     * per day, so any count can be stored.
     */
    private int productionTimes; //生产的次数
    /**
     * Kept as raw text with no parsing, and null until setRecordTime is called.
     */
    private String recordTime; //开始修复或生产的时间
    /**
     * No state values are defined in this class; the field reads 0 until setStateCode is called.
     */
    private int stateCode; //状态码
    private String createTime; //创建时间
    private String name; //基地名字
    private String baseImage; //建筑图片
    private int levelNumber; //等级
    //维修
    private int repairMaterial; //修复需要的材料
    private int repairFrequency; //修复需要次数
    /**
     * Unlabelled int read and written only through getTime and setTime; nothing in the class ties
     * it to the repair fields next to it.
     */
    private int time;

    /**
     * Set independently of repairMaterial; the class does not say how the two relate.
     */
    private int productionMaterial; //生产需要的材料
    private int dailyMaxProductionAmount; //每天可以生产的数量
    private int lowestLevel; //最低等级

    public int getRepairFrequency() {
        return repairFrequency;
    }

    public void setRepairFrequency(int repairFrequency) {
        this.repairFrequency = repairFrequency;
    }

    public int getUserBaseId() {
        return userBaseId;
    }

    public void setUserBaseId(int userBaseId) {
        this.userBaseId = userBaseId;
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

    public int getBaseCategoryId() {
        return baseCategoryId;
    }

    public void setBaseCategoryId(int baseCategoryId) {
        this.baseCategoryId = baseCategoryId;
    }

    public int getRepairTimes() {
        return repairTimes;
    }

    public void setRepairTimes(int repairTimes) {
        this.repairTimes = repairTimes;
    }

    public int getProductionTimes() {
        return productionTimes;
    }

    public void setProductionTimes(int productionTimes) {
        this.productionTimes = productionTimes;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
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

    public String getBaseImage() {
        return baseImage;
    }

    public void setBaseImage(String baseImage) {
        this.baseImage = baseImage;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public int getProductionMaterial() {
        return productionMaterial;
    }

    public void setProductionMaterial(int productionMaterial) {
        this.productionMaterial = productionMaterial;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRepairMaterial() {
        return repairMaterial;
    }

    public void setRepairMaterial(int repairMaterial) {
        this.repairMaterial = repairMaterial;
    }

    public int getDailyMaxProductionAmount() {
        return dailyMaxProductionAmount;
    }

    public void setDailyMaxProductionAmount(int dailyMaxProductionAmount) {
        this.dailyMaxProductionAmount = dailyMaxProductionAmount;
    }

    public int getLowestLevel() {
        return lowestLevel;
    }

    public void setLowestLevel(int lowestLevel) {
        this.lowestLevel = lowestLevel;
    }
}
