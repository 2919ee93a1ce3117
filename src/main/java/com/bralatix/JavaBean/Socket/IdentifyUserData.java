package com.bralatix.JavaBean.Socket;

/**
 * IdentifyUserData: one item of the server JSON (field names as in the JSON).
 */
public class IdentifyUserData {
    private String userId;
    private String token;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
