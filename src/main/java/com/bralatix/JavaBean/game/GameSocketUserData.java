package com.bralatix.JavaBean.game;

/**
 * Socket user refresh (infoType 200003): the player's data.
 */
public class GameSocketUserData {
    private GameUserData data;

    public GameUserData getData() {
        return data;
    }

    public void setData(GameUserData data) {
        this.data = data;
    }
}
