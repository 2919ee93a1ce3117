package com.bralatix.JavaBean.Socket;

/**
 * ClubMessageConfirmData: one item of the server JSON (field names as in the JSON).
 */
public class ClubMessageConfirmData {
    private String clubId;
    private long clubMessageId;
    private String userId;

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public void setClubMessageId(long clubMessageId) {
        this.clubMessageId = clubMessageId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
