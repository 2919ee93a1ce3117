package com.bralatix.eventbus.game;

/**
 * Material quantity update from the game socket, as JSON text.
 */
public class GameMaterialQuantity {
    private String message;

    public GameMaterialQuantity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
