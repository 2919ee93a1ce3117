/*
 * Waits for the reply to a sent packet on its own response slot with up to three one-second waits.
 * It reports either the reply or, if none came, the packet's command to the data listener, and the
 * slot is removed in both cases.
 */
package com.bralatix.bluetooth;

/**
 * Reply wait runnable
 */final class ResponseWaitTask implements Runnable {
    
    /**
     * Connection
     */
    private BleManager connection;
    
    /**
     * Packet sent
     */
    private BlePacket packet;
    
    /**
     * Constructs with invoker
     * 
     * @param manager Connection
     * @param sent Packet sent
     */
    ResponseWaitTask(BleManager manager, BlePacket sent) {
        connection = manager;
        packet = sent;
    }
    
    @Override
    public void run() {
        int color = connection.addResponseSlot();
        BlePacket reply = null;
        
        for (int index = 0; index < 3; index++) {
            reply = connection.awaitReply(color, packet, 1000);
            
            if (reply != null) {
                if (null != connection.dataListener) {
                    connection.dataListener.get().onPacketReceived(reply);
                }
                break;
            }
        }
        
        // onSlotReady gets the sent command only after all three waits returned nothing.
        if (reply == null) {
            if (null != connection.dataListener) {
                connection.dataListener.get().onSlotReady(packet.command);
            }
        }
        
        connection.removeResponseSlot(color);
    }
}
