package com.bralatix.protocol;

import com.bralatix.bluetooth.BlePacket;

/**
 * One CAN frame of the car protocol as the D1 about page writes it: id, data length, frame type,
 * channel and eight data bytes out; the answer's data in receiveData. It travels as a BlePacket.
 */
public class Frame {
    public int id;
    public int length;
    public int type;
    public int channel;
    public byte[] sendData = new byte[8];
    public byte[] receiveData;

    final BlePacket toPacket() {
        BlePacket packet = new BlePacket();
        packet.command = id;
        packet.type = (byte) length;
        packet.mode = (byte) type;
        packet.option = channel;
        System.arraycopy(sendData, 0, packet.header, 0, Math.min(sendData.length, packet.header.length));
        return packet;
    }

    static Frame fromPacket(BlePacket packet) {
        Frame frame = new Frame();
        frame.id = packet.command;
        frame.length = packet.type;
        frame.type = packet.mode;
        frame.channel = packet.option;
        frame.receiveData = packet.payload != null ? packet.payload : packet.header;
        return frame;
    }
}
