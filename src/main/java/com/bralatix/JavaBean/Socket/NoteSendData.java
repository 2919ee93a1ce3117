package com.bralatix.JavaBean.Socket;

/**
 * NoteSendData: one item of the server JSON (field names as in the JSON).
 */
public class NoteSendData {
    private String messageContent;

    public String getMessageContent() {
        return messageContent;
    }
}
