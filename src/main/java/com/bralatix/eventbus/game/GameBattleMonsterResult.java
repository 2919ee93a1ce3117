package com.bralatix.eventbus.game;

/**
 * Boss battle monster result from the game socket, as JSON text.
 */
public class GameBattleMonsterResult {
    private String message;

    public GameBattleMonsterResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
