package com.bralatix.JavaBean.Socket;

/**
 * CampMessageConfirmData: one item of the server JSON (field names as in the JSON).
 */
public class CampMessageConfirmData {
    private String campId;
    private long campMessageId;
    private String userId;

    public void setCampId(String campId) {
        this.campId = campId;
    }

    public void setCampMessageId(long campMessageId) {
        this.campMessageId = campMessageId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
