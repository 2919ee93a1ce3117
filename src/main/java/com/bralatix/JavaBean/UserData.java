package com.bralatix.JavaBean;

import com.bralatix.util.AppConstants;

/**
 * The logged-in user: profile, level, coins, unread counts and the chosen unit (km / mile).
 */
public class UserData {
    private String userId;
    private String userName;
    private String avatar;
    private int userType;
    private int userLevel;
    private String levelName;
    private double nextLevelPercent;
    private int money;
    private int moneyAdd;
    private boolean sign;
    private String registerTime;
    private int noteNum;
    private int messageNum;
    private AppConstants.Metric metric;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public double getNextLevelPercent() {
        return nextLevelPercent;
    }

    public void setNextLevelPercent(double nextLevelPercent) {
        this.nextLevelPercent = nextLevelPercent;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMoneyAdd() {
        return moneyAdd;
    }

    public void setMoneyAdd(int moneyAdd) {
        this.moneyAdd = moneyAdd;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getNoteNum() {
        return noteNum;
    }

    public void setNoteNum(int noteNum) {
        this.noteNum = noteNum;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public AppConstants.Metric getMetric() {
        return metric;
    }

    public void setMetric(AppConstants.Metric metric) {
        this.metric = metric;
    }
}
