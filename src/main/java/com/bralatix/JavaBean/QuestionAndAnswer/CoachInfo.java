package com.bralatix.JavaBean.QuestionAndAnswer;

/**
 * CoachInfo: one item of the server JSON (field names as in the JSON).
 */
public class CoachInfo {
    private String avatar;
    private String userId;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
