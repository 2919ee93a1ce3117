package com.bralatix.eventbus.scv;

/**
 * Raw message frame received from a K5 car.
 */
public class K5Message {
    private byte[] message;

    public K5Message(byte[] message) {
        this.message = message;
    }

    public byte[] getMessage() {
        return message;
    }
}
