package com.bralatix.eventbus.game;

/**
 * Camp chat message from the game socket, as JSON text.
 */
public class GameCampMessage {
    private String message;

    public GameCampMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
