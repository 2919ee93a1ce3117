package com.bralatix.eventbus.game;

/**
 * Game timer tick; type 0 is the periodic refresh.
 */
public class GameMessage {
    private int type;

    public GameMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
