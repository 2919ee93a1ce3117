/*
 * Groups the multipliers and the duration that describe a material's effect; each float multiplier
 * defaults to 0.0f and continuousTime defaults to 0 until set. The fields are public and also have
 * getters and setters, so callers can change them directly without using the setters. No method
 * checks ranges or combines the values.
 */
package com.bralatix.JavaBean.game;

public class MaterialAttributeData {
    public float bossRewardMultiple;
    /**
     * The only int among the fields, so unlike the multipliers it holds no fraction.
     */
    public int continuousTime;
    public float damageChanceMultiple;
    public float monsterRewardMultiple;
    public float refreshSpeedMultiple;
    public float scanRangeMultiple;

    public int getContinuousTime() {
        return continuousTime;
    }

    public void setContinuousTime(int continuousTime) {
        this.continuousTime = continuousTime;
    }

    public float getBossRewardMultiple() {
        return bossRewardMultiple;
    }

    public void setBossRewardMultiple(float bossRewardMultiple) {
        this.bossRewardMultiple = bossRewardMultiple;
    }

    public float getMonsterRewardMultiple() {
        return monsterRewardMultiple;
    }

    public void setMonsterRewardMultiple(float monsterRewardMultiple) {
        this.monsterRewardMultiple = monsterRewardMultiple;
    }

    public float getDamageChanceMultiple() {
        return damageChanceMultiple;
    }

    public void setDamageChanceMultiple(float damageChanceMultiple) {
        this.damageChanceMultiple = damageChanceMultiple;
    }

    public float getRefreshSpeedMultiple() {
        return refreshSpeedMultiple;
    }

    public void setRefreshSpeedMultiple(float refreshSpeedMultiple) {
        this.refreshSpeedMultiple = refreshSpeedMultiple;
    }

    public float getScanRangeMultiple() {
        return scanRangeMultiple;
    }

    public void setScanRangeMultiple(float scanRangeMultiple) {
        this.scanRangeMultiple = scanRangeMultiple;
    }
}
