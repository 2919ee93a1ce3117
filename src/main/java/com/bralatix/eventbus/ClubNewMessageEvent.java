/*
 * Event carrying a single integer type that can be read and replaced after construction.
 */
package com.bralatix.eventbus;

public class ClubNewMessageEvent {
    private int Type;

    public ClubNewMessageEvent(int Type) {
        this.Type = Type;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

}
