/*
 * Holds one Bluetooth message and converts it to and from a fixed 16-byte frame: four command
 * bytes least significant first, eight header bytes, then one byte each for type, mode, option
 * flag and state flag, with the payload after that. A received frame is decoded by the byte
 * constructor. To send, set command and payload, call initHeader so the header carries the payload
 * length, then serialize the frame with toBytes.
 */
package com.bralatix.bluetooth;

import com.bralatix.util.AppConstants;

/**
 * Messages Bluetooth
 */
public final class BlePacket {

	public int command = 0;
	public byte[] header = new byte[8];
	public byte type = 0;
	public byte mode = 0;
	/**
	 * Only two flag values go on the wire, as 0 for off and 1 for on.
	 */
	public int option = AppConstants.ByteOrderFlag.off;
	public int state = AppConstants.CommandType.normal;
	public byte[] payload = null;
	
	/**
	 * Message buffer
	 */
	private byte[] buffer = new byte[16];
	
	/**
	 * Constructs
	 */
	public BlePacket() {
		super();
		resetHeader();
	}
	
	/**
	 * Constructs with bytes
	 * 
	 * @param bytes Message data
	 */
	public BlePacket(byte[] bytes) {
		super();
		
		// Builds the command from byte 3 down to byte 0, so bytes 01 05 88 00 give 0x00880501;
		// input shorter than 16 bytes throws on the reads below.
		command = (command | (0x000000FF & (int) bytes[3]));
		command = (command << 8) | (0x000000FF & (int) bytes[2]);
		command = (command << 8) | (0x000000FF & (int) bytes[1]);
		command = (command << 8) | (0x000000FF & (int) bytes[0]);
		
		int index = 4;
		
		for (int i = 0; i < header.length; i++) {
			header[i] = bytes[index++];
		}
		
		type = bytes[index++];
		mode = bytes[index++];
		// Any nonzero option or state byte is read as on or special.
		option = bytes[index++] == 0 ? AppConstants.ByteOrderFlag.off
				: AppConstants.ByteOrderFlag.on;
		
		state = (bytes[index++] == 0 ? AppConstants.CommandType.normal
				: AppConstants.CommandType.special);
		
		// A payload is copied only for type 0xFE, and only when the length in header bytes 0 to 3
		// equals the bytes left after the 16-byte frame (a 20-byte message with length 4, for
		// example); otherwise payload stays null.
		if ((0x000000FF & (int) type) == 0xFE) {
			int size = 0;
			size = (size << 8) | (0x000000FF & (int) header[3]);
			size = (size << 8) | (0x000000FF & (int) header[2]);
			size = (size << 8) | (0x000000FF & (int) header[1]);
			size = (size << 8) | (0x000000FF & (int) header[0]);
			
			if (size == (bytes.length - buffer.length)) {
				payload = new byte[size];
				for (int i = 0; i < size; i++) {
					payload[i] = bytes[index++];
				}
				
			}
		}
	}
	
	/**
	 * Serializes message headers
	 * 
	 * @return Bytes to send
	 */
	public byte[] toBytes() {
		// Writes only the 16-byte frame, not the payload, into the one reused buffer, so each call
		// overwrites the array an earlier call returned.
		buffer[0] = (byte) (command & 0x000000FF);
		buffer[1] = (byte) ((command >> 8) & 0x000000FF);
		buffer[2] = (byte) ((command >> 16) & 0x000000FF);
		buffer[3] = (byte) ((command >> 24) & 0x000000FF);
		
		int index = 4;
		
		for (int i = 0; i < header.length; i++) {
			buffer[index++] = header[i];
		}
		
		buffer[index++] = type;
		buffer[index++] = mode;
		buffer[index++] = (byte) (option == AppConstants.ByteOrderFlag.off ? 0
				: 1);
		
		buffer[index++] = (byte) (state == AppConstants.CommandType.normal ? 0 : 1);
		
		return buffer;
	}
	
	/**
	 * Resets header state
	 */
	private void resetHeader() {
		for (int index = 0; index < header.length; ++index) {
			header[index] = 0;
		}
	}
	
	/**
	 * Initializes headers
	 */
	public void initHeader() {
		type = (byte) 0xFE;
		mode = (byte) 0x05;
		state = AppConstants.CommandType.normal;
		option = AppConstants.ByteOrderFlag.on;
		if (null != payload) {
			byte[] l = AppConstants.intToBytes(payload.length);
			header[0] = l[0];
			header[1] = l[1];
			header[2] = l[2];
			header[3] = l[3];
			header[4] = 0x00;
			header[5] = 0x00;
			header[6] = 0x00;
			header[7] = 0x00;
		}
	}
}
