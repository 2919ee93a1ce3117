package com.bralatix.JavaBean.Club;

/**
 * ClubLuckyMoneyRecord: one item of the server JSON (field names as in the JSON).
 */
public class ClubLuckyMoneyRecord {
    private String avatar;
    private int isBest;
    private int luckymoney;
    private String recordTime;
    private String username;

    public ClubLuckyMoneyRecord(String avatar, String username, String recordTime, int luckymoney, int isBest) {
        this.avatar = avatar;
        this.username = username;
        this.recordTime = recordTime;
        this.luckymoney = luckymoney;
        this.isBest = isBest;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsBest() {
        return isBest;
    }

    public int getLuckymoney() {
        return luckymoney;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getUsername() {
        return username;
    }
}
