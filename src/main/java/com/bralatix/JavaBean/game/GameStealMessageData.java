package com.bralatix.JavaBean.game;

import java.util.List;

/**
 * GameStealMessageData: one item of the server JSON (field names as in the JSON).
 */
public class GameStealMessageData {
    private List<GameStealAndAttackMessageData> data;
    private boolean read;

    public List<GameStealAndAttackMessageData> getData() {
        return data;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
