package com.bralatix.JavaBean.game;

/**
 * GameUserIncomeInfoData: one item of the server JSON (field names as in the JSON).
 */
public class GameUserIncomeInfoData {
    private int restAmount;
    private int totalAmount;
    private String recordTime;

    public int getRestAmount() {
        return restAmount;
    }

    public void setRestAmount(int restAmount) {
        this.restAmount = restAmount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public String getRecordTime() {
        return recordTime;
    }
}
