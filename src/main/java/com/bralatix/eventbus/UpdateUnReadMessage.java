package com.bralatix.eventbus;

/**
 * Posted when the unread message count changed; type tells which list to refresh.
 */
public class UpdateUnReadMessage {
    private int type;

    public UpdateUnReadMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
