package com.bralatix.eventbus.game;

/**
 * Private note from the game socket, as JSON text.
 */
public class GameNoteMessage {
    private String message;

    public GameNoteMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
