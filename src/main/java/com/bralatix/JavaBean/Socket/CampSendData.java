package com.bralatix.JavaBean.Socket;

/**
 * CampSendData: one item of the server JSON (field names as in the JSON).
 */
public class CampSendData {
    private String campId;
    private long campMessageId;
    private String messageContent;
    private int messageType;

    public String getCampId() {
        return campId;
    }

    public long getCampMessageId() {
        return campMessageId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public int getMessageType() {
        return messageType;
    }
}
