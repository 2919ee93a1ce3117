package com.bralatix.eventbus;

/**
 * Club chat data received from the socket, as the raw JSON text.
 */
public class ClubDialogEvent {
    private String mMsg;

    public ClubDialogEvent(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
