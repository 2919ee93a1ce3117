/*
 * Holds the full text of one received frame, so that it can be posted on the event bus unparsed.
 */
package com.bralatix.MyInformation.message;

public final class RawMessage {
    private String message;

    public RawMessage(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }
}
