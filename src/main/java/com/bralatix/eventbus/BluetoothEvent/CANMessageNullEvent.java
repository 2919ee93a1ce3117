package com.bralatix.eventbus.BluetoothEvent;

public class CANMessageNullEvent {
}
