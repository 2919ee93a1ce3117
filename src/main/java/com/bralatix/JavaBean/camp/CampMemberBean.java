package com.bralatix.JavaBean.camp;

/**
 * CampMemberBean: one item of the server JSON (field names as in the JSON).
 */
public class CampMemberBean {
    private String avatar;
    private String campMessageId;
    private int contribution;
    private int isManager;
    private int userId;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getCampMessageId() {
        return campMessageId;
    }

    public int getContribution() {
        return contribution;
    }

    public int getIsManager() {
        return isManager;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
