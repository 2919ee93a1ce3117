package com.bralatix.JavaBean.ble;

/**
 * Bluetooth connection message posted on the EventBus: type of the event and a count.
 */
public class BleconnectMsg {
    private int count;
    private int type;

    public BleconnectMsg() {
    }

    public BleconnectMsg(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public BleconnectMsg(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
