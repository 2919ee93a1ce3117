/*
 * A Runnable that waits one second, then disconnects and reconnects the selected device through
 * the given BleManager.
 */
package com.bralatix.module.Cars;

import com.bralatix.bluetooth.BleManager;

/**
 * 蓝牙重连接任务
 */
final class BluetoothReconnectTask implements Runnable {
    /** 初始化蓝牙操作类 */
    private BleManager bluetooth;

    /**
     * 构造器
     *
     * @param bluetooth 蓝牙操作类
     */
    BluetoothReconnectTask(BleManager bluetooth) {
        this.bluetooth = bluetooth;
    }

    /**
     * 执行任务
     */
    @Override
    public final void run() {
        try {
            // An interrupted sleep is only logged, so the disconnect and reconnect still run, just
            // sooner.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        bluetooth.disconnect();// 先断开了蓝牙
        bluetooth.connectSelectedDevice();// 然后连接已存在的蓝牙
    }
}
