package com.bralatix.JavaBean.ble;

public class BleconnectMsg {
}
