/*
 * Event object that carries one BLE packet in a mutable field, set by the constructor and
 * replaceable through the setter.
 */
package com.bralatix.eventbus.BluetoothEvent;

import com.bralatix.bluetooth.BlePacket;

public class CANMessageEvent {
    private BlePacket canMessage;

    public CANMessageEvent(BlePacket canMessage) {
        this.canMessage = canMessage;
    }

    public BlePacket getCanMessage() {
        return canMessage;
    }

    public void setCanMessage(BlePacket canMessage) {
        this.canMessage = canMessage;
    }
}
