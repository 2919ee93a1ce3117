package com.bralatix.JavaBean.School;

/**
 * SchoolRewardUserInfoBean: one item of the server JSON (field names as in the JSON).
 */
public class SchoolRewardUserInfoBean {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
