/*
 * Event carrying an integer type and a string message; the type can be changed after construction,
 * but the message cannot.
 */
package com.bralatix.eventbus;

public class ClubEvent {
    private String mMsg;

    private int Type;

    public ClubEvent(int Type, String str) {
        this.Type = Type;
        mMsg = str;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

}
