package com.bralatix.eventbus.game;

/**
 * Land list from the game socket, as JSON text.
 */
public class GameLandList {
    private String message;

    public GameLandList(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
