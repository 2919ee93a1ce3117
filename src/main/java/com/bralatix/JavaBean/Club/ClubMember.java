package com.bralatix.JavaBean.Club;

/**
 * ClubMember: one item of the server JSON (field names as in the JSON).
 */
public class ClubMember {
    private int age;
    private String avatar;
    private String clubMemberId;
    private int isManager;
    private int positionType;
    private int reward;
    private int sex;
    private String userId;
    private String userName;
    private int userType;
    private boolean add;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getClubMemberId() {
        return clubMemberId;
    }

    public int getIsManager() {
        return isManager;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public int getReward() {
        return reward;
    }

    public int getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
