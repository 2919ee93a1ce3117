package com.bralatix.eventbus.BluetoothEvent;

/**
 * Posted when a CAN request got no reply; id is the frame id that was asked.
 */
public class CANMessageNullEvent {
    private int id;

    public CANMessageNullEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
