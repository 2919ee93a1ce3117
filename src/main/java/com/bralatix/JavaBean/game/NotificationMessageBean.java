package com.bralatix.JavaBean.game;

/**
 * Custom content of a push notification.
 */
public class NotificationMessageBean {
    private int messageFrom;

    public int getMessageFrom() {
        return messageFrom;
    }

    public void setMessageFrom(int messageFrom) {
        this.messageFrom = messageFrom;
    }
}
