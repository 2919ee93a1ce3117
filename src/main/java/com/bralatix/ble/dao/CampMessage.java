package com.bralatix.ble.dao;

import java.util.Date;

/**
 * Camp chat message as the server sends it; the camp dialog shows it through ClubMessage.
 */
public class CampMessage {

    private long campMessageId;
    private String campId;
    private String userId;
    private String userName;
    private String avatar;
    private int messageType;
    private String messageContent;

    public CampMessage() {
    }

    public long getCampMessageId() {
        return campMessageId;
    }

    public String getCampId() {
        return campId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }


    /** The same message as a club chat message, the form the camp dialog shows and stores. */
    public ClubMessage clone() {
        ClubMessage message = new ClubMessage();
        message.setClubId(campId);
        message.setCreateTime(new Date());
        message.setClubMessageId(campMessageId);
        message.setMessageContent(messageContent);
        message.setAvatar(avatar);
        message.setUserName(userName);
        message.setMessageType(messageType);
        message.setUserId(userId);
        return message;
    }
}
