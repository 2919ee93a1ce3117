package com.bralatix.eventbus.game;

/**
 * Boss battle award result from the game socket, as JSON text.
 */
public class GameBattleAwardResult {
    private String message;

    public GameBattleAwardResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
