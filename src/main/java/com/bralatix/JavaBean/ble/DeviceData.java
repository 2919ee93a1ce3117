/*
 * Pairs a BluetoothDevice with the rssi value recorded alongside it, held in public fields.
 */
package com.bralatix.JavaBean.ble;

import android.bluetooth.BluetoothDevice;

/**
 * Name: DeviceData
 * Description: 通过ble扫描返回的device信息汇总
 */

public class DeviceData {
    public BluetoothDevice device;
    public int rssi;
}
