package com.bralatix.eventbus.game;

/**
 * A player quit the boss battle (game socket JSON text).
 */
public class GameBattleQuit {
    private String message;

    public GameBattleQuit(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
