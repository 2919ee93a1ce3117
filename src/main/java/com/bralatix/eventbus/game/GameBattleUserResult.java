package com.bralatix.eventbus.game;

/**
 * Boss battle user result from the game socket, as JSON text.
 */
public class GameBattleUserResult {
    private String message;

    public GameBattleUserResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
