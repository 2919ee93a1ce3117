package com.bralatix.JavaBean.Socket;

/**
 * NoteMessageData: one item of the server JSON (field names as in the JSON).
 */
public class NoteMessageData {
    private String avatar;
    private String userId;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
