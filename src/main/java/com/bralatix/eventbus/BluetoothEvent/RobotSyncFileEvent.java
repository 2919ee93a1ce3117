package com.bralatix.eventbus.BluetoothEvent;

public class RobotSyncFileEvent {
}
