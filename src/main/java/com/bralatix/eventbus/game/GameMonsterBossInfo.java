package com.bralatix.eventbus.game;

/**
 * Boss monster information from the game socket, as JSON text.
 */
public class GameMonsterBossInfo {
    private String message;

    public GameMonsterBossInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
