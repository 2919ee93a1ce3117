package com.bralatix.eventbus.BluetoothEvent;

/**
 * Posted when a file transfer to the robot ended, successfully or not.
 */
public class RoboTransmitFileTEvent {
    private boolean success;

    public RoboTransmitFileTEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
