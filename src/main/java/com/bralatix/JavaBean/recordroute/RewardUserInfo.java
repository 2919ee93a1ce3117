package com.bralatix.JavaBean.recordroute;

/**
 * RewardUserInfo: one item of the server JSON (field names as in the JSON).
 */
public class RewardUserInfo {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
