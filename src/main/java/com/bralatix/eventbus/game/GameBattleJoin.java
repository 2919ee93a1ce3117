package com.bralatix.eventbus.game;

/**
 * A player joined the boss battle (game socket JSON text).
 */
public class GameBattleJoin {
    private String message;

    public GameBattleJoin(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
