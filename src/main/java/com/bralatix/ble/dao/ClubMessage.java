package com.bralatix.ble.dao;

/**
 * Club chat message (greenDAO entity, table CLUB_MESSAGE), keyed by the server message id.
 */
public class ClubMessage {

    private Long clubMessageId;
    private String clubId;
    private String userId;
    private String userName;
    private String avatar;
    private Integer userType;
    private Integer messageType;
    private String messageContent;
    private java.util.Date createTime;

    public ClubMessage() {
    }

    public ClubMessage(Long clubMessageId, String clubId, String userId, String userName, String avatar, Integer userType, Integer messageType, String messageContent, java.util.Date createTime) {
        this.clubMessageId = clubMessageId;
        this.clubId = clubId;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.userType = userType;
        this.messageType = messageType;
        this.messageContent = messageContent;
        this.createTime = createTime;
    }

    public Long getClubMessageId() {
        return clubMessageId;
    }

    public void setClubMessageId(Long clubMessageId) {
        this.clubMessageId = clubMessageId;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public java.util.Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

}
