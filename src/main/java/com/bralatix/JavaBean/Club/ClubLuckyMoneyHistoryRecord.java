package com.bralatix.JavaBean.Club;

/**
 * ClubLuckyMoneyHistoryRecord: one item of the server JSON (field names as in the JSON).
 */
public class ClubLuckyMoneyHistoryRecord {
    private String avatar;
    private int luckymoney;
    private String recordTime;
    private String username;
    private int packetStatus;

    public ClubLuckyMoneyHistoryRecord(String avatar, String username, String recordTime, int luckymoney, int packetStatus) {
        this.avatar = avatar;
        this.username = username;
        this.recordTime = recordTime;
        this.luckymoney = luckymoney;
        this.packetStatus = packetStatus;
    }

    public String getAvatar() {
        return avatar;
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
