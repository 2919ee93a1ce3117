package com.bralatix.JavaBean.Socket;

/**
 * ClubMessageData: one item of the server JSON (field names as in the JSON).
 */
public class ClubMessageData {
    private String avatar;
    private String clubId;
    private long clubMessageId;
    private String messageContent;
    private int messageType;
    private String userId;
    private String userName;
    private int userType;

    public String getAvatar() {
        return avatar;
    }

    public String getClubId() {
        return clubId;
    }

    public long getClubMessageId() {
        return clubMessageId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public int getMessageType() {
        return messageType;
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
}
