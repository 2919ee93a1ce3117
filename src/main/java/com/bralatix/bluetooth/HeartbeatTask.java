package com.bralatix.bluetooth;

/**
 * Ensure heartbeat task
 */
final class HeartbeatTask implements Runnable {
	
	/**
	 * File transfer manager
	 */
	private FileTransferManager transfer = null;
	
	/**
	 * Heartbeat packet
	 */
	private BlePacket packet = null;
	
	/**
	 * Constructs with invoker
	 * 
	 * @param manager Sync manager
	 * @param heartbeat Heartbeart packet
	 */
	HeartbeatTask(FileTransferManager manager, BlePacket heartbeat) {
		transfer = manager;
		packet = heartbeat;
	}
	
	/**
	 * Skipped while a sync or transmit holds running false.
	 */
	@Override
	public void run() {
		if (transfer.running) {
			BleManager.getInstance().writeMessage(packet);
		}
	}
}
