/*
 * Sends a status query over the connection each time it runs, but only while the connection
 * reports itself connected; it waits for no reply.
 */
package com.bralatix.bluetooth;

import com.bralatix.util.MyApplicationLike;

/**
 * Status check runnable
 */final class StatusCheckTask implements Runnable {
    
    /**
     * Connection
     */
    private BleManager connection;
    
    /**
     * Constructs with invoker
     * 
     * @param manager Connection
     */
    StatusCheckTask(BleManager manager) {
        connection = manager;
    }
    
    @Override
    public void run() {
        if (connection.isConnected()) {
            // 只有在已连接时才进行
            getClass().getName();

            // CarMessageCodec builds a new query packet on every run.
            connection.writeMessage(CarMessageCodec.buildStatusQuery());

            if (MyApplicationLike.getInstance().getCarData().getModelName()
                .equals("62")
                || MyApplicationLike.getInstance().getCarData().getModelName()
                .equals("64")) {
                getClass().getName();
            }
        }
    }
}
