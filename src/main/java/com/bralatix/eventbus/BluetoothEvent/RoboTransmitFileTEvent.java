package com.bralatix.eventbus.BluetoothEvent;

public class RoboTransmitFileTEvent {
}
