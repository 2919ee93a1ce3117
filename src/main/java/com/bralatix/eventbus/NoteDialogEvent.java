package com.bralatix.eventbus;

/**
 * Private note data received from the socket, as the raw JSON text.
 */
public class NoteDialogEvent {
    private String mMsg;

    public NoteDialogEvent(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
