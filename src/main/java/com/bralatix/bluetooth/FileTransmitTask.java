/*
 * Sends one file to the device in two phases under the manager's lock, with the heartbeat paused
 * through the running flag. It first sends the NUL-terminated file name and waits for an accepting
 * reply. It then appends a 4-byte checksum to the data and sends it in 160-byte chunks, resending
 * each until the device acknowledges its number. The result is posted once as a
 * RoboTransmitFileTEvent, true only after the last chunk is acknowledged, and the response slot is
 * removed on every exit path.
 */
package com.bralatix.bluetooth;

import com.bralatix.eventbus.BluetoothEvent.RoboTransmitFileTEvent;
import com.bralatix.util.AppConstants;

import java.nio.charset.Charset;

import org.greenrobot.eventbus.EventBus;

/**
 * Transmit runnable
 */
final class FileTransmitTask implements Runnable {

    /**
     * File transfer manager
     */
    private FileTransferManager transfer;

    /**
     * Current file name
     */
    private String path;

    /**
     * Current file data
     */
    private byte[] content;

    /**
     * Constructs with file data
     *
     * @param manager File transfer manager
     * @param fileName File name
     * @param bytes File data
     */
    FileTransmitTask(FileTransferManager manager, String fileName, byte bytes[]) {
        transfer = manager;
        path = fileName;
        content = bytes;
    }

    @Override
    public void run() {
        // A transmit started while a sync or another transmit holds the lock returns without
        // posting any event.
        if (transfer.lock.tryLock()) {
            try {
                transfer.running = false;

                int index = 0;

                BleManager connection = BleManager.getInstance();

                int color = connection.addResponseSlot();
                BlePacket g = null;
                g = buildFileNamePacket(path);
                boolean ready = false;
                final int retry = 2;
                BlePacket response = null;

                // Every pass writes the name packet again; three timeouts or a nonzero status in
                // the payload's first byte fail the transmit, while special-state or unrelated
                // replies resend without using a retry.
                while (connection.writeMessage(g)) {

                    try {
                        response = connection.readFromSlot(color, 500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (response == null) {
                        if (index < retry) {
                            index++;
                            continue;
                        } else {
                            EventBus.getDefault().post(new RoboTransmitFileTEvent(false));
                            connection.removeResponseSlot(color);
                            return;
                        }
                    }

                    if (response.state == AppConstants.CommandType.special) {
                        continue;
                    }

                    int type = response.command & 0x00ffffff;
                    if (type == 0x880504) {
                        if (response.payload == null) {
                            continue;
                        }

                        byte ret_value = response.payload[0];

                        if (ret_value != 0) {
                            EventBus.getDefault().post(new RoboTransmitFileTEvent(false));
                            connection.removeResponseSlot(color);
                            return;
                        }

                        ready = true;
                        break;
                    }
                }

                if (!ready) {
                    EventBus.getDefault().post(new RoboTransmitFileTEvent(false));
                    connection.removeResponseSlot(color);
                    return;
                }

                // 计算数据包数据的校验和
                int sum = 0;

                // The checksum is the sum of the bytes read as unsigned values; 0xFF and 0x01 give
                // 256, appended least significant first as 00 01 00 00.
                for (int i = 0; i < content.length; i++) {
                    byte value = content[i];
                    int val = value & 0xff;
                    sum += val;
                }

                // 填充数据包数据末尾数据为校验和
                byte real_content[] = new byte[content.length + 4];
                System.arraycopy(content, 0, real_content, 0, content.length);
                real_content[content.length] = (byte) sum;
                real_content[content.length + 1] = (byte) (sum >> 8);
                real_content[content.length + 2] = (byte) (sum >> 16);
                real_content[content.length + 3] = (byte) (sum >> 24);

                int packetIndex = 0;
                index = 0;
                BlePacket ack = null;

                // 每次循环（重新）发送当前数据包并等待确认
                while (connection.writeMessage(buildChunkPacket(packetIndex, real_content))) {
                    try {
                        ack = connection.readFromSlot(color, 500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (ack == null) {
                        // index counts failures for the current chunk, shared by timeouts and
                        // nonzero statuses, and the tenth failure ends the transmit.
                        if (index < 9) {
                            index++;
                            continue;
                        } else {
                            EventBus.getDefault().post(new RoboTransmitFileTEvent(false));
                            connection.removeResponseSlot(color);
                            return;
                        }
                    }

                    if (ack.state == AppConstants.CommandType.special) {
                        continue;
                    }

                    int type = ack.command & 0x00ffffff;
                    if (type == 0x880F02) {
                        if (ack.payload == null) {
                            continue;
                        }

                        byte ret_value = ack.payload[0];

                        if (ret_value != 0) {
                            if (index < 9) {
                                index++;
                                continue;
                            } else {
                                EventBus.getDefault().post(new RoboTransmitFileTEvent(false));
                                connection.removeResponseSlot(color);
                                return;
                            }
                        }

                        // 校验发送的包序
                        int sequence = AppConstants.bytesToInt(1, ack.payload);

                        // An acknowledgement for another chunk number resends the current chunk
                        // without counting a failure; a match moves on to the next chunk and
                        // clears the count.
                        if (packetIndex == sequence) {
                            packetIndex++;

                            // 文件发送完毕
                            if ((real_content.length <= packetIndex * 160)) {
                                EventBus.getDefault().post(new RoboTransmitFileTEvent(true));
                                connection.removeResponseSlot(color);
                                return;
                            }

                            index = 0;
                        }
                    }
                }

                EventBus.getDefault().post(new RoboTransmitFileTEvent(false));
                connection.removeResponseSlot(color);
                return;
            } finally {
                transfer.running = true;
                transfer.lock.unlock();
            }
        }
    }

    /**
     * 文件传输名包
     */
    private static BlePacket buildFileNamePacket(String name) {
        BlePacket pkt = new BlePacket();
        pkt.payload = (name + "\0").getBytes(Charset.forName("gb2312"));
        pkt.command = 0x880504;
        pkt.initHeader();

        return pkt;
    }

    /**
     * 文件数据传输包
     */
    private static BlePacket buildChunkPacket(int index, byte[] data) {
        BlePacket pkt = new BlePacket();
        pkt.command = 0x880F02;

        // remaining starts as the bytes from this chunk's start to the end and ends as the bytes
        // left after it: with 304 bytes, chunk 0 carries 160 and reports 144, and chunk 1 carries
        // 144 and reports 0.
        int remaining = data.length - index * 160;
        byte old_content[] = null;

        if (remaining >= 160) {
            remaining -= 160;
            old_content = new byte[160];
        } else {
            old_content = new byte[remaining];
            remaining = 0;
        }

        // The earlier array only supplies the chunk length. The payload is an 8-byte prefix of
        // chunk number and remaining count, each least significant first, followed by the chunk;
        // reassigning data leaves the caller's array untouched.
        old_content = new byte[old_content.length + 8];
        System.arraycopy(data, index * 160, old_content, 8,
                old_content.length - 8);
        data = old_content;

        data[0] = (byte) index;
        data[1] = (byte) (index >> 8);
        data[2] = (byte) (index >> 16);
        data[3] = (byte) (index >> 24);

        data[4] = (byte) remaining;
        data[5] = (byte) (remaining >> 8);
        data[6] = (byte) (remaining >> 16);
        data[7] = (byte) (remaining >> 24);

        pkt.payload = data;

        pkt.initHeader();

        return pkt;
    }
}
