package com.bralatix.eventbus.game;

/**
 * Land information from the game socket, as JSON text.
 */
public class GameLandInfo {
    private String message;

    public GameLandInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
