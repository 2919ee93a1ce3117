/*
 * Streams a music byte array to the device over BLE in chunks of at most 80 bytes, one BlePacket
 * per chunk, waiting up to 1000 ms for each reply through bleManager.awaitReply. A reply whose
 * header reads as int 1 from index 0 advances offset. A null or other reply counts as a failure,
 * and offset is reset through seekTo. After more than 25 failures the thread posts message 7 and
 * blocks on activity.lock until RetryClickListener or CancelClickListener sets loopEnabled and
 * notifies. Progress reaches the activity handler as message 8; the end is sendCommand(3) followed
 * by message 1 or 0.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Message;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

final class MusicUploadThread extends Thread {
    /** The byte array of the music file to be uploaded. */
    private byte[] musicData;
    /** The instance of MusicSettingActivity to deal. */
    private MusicSettingActivity activity;
    /** Offset position from which to continue writing the byte array after re-connection. */
    private int offset = 0;
    /** Retry times. */
    private int retryCount = 0;
    /**
     * Instantiates a new MusicUploadThread.
     * @param activity MusicSettingActivity
     */
    MusicUploadThread(MusicSettingActivity activity, byte[] musicData) {
        this.activity = activity;
        this.musicData = musicData;
    }

    @Override
    public final void run() {
        byte[] temp = null;
        final int max = musicData.length;
        int dataLength;
        while (offset < max) {
            // Report upload progress
            Message msg = new Message();
            // Example: offset 400 of max 1000 gives (400/1000)*100 = 40. The float cast keeps the
            // division from truncating to 0 before scaling.
            msg.arg1 = (int) (((float) offset / max) * 100);
            msg.what = 8;
            this.activity.handler.sendMessage(msg);
            new StringBuilder().append(offset).append(" ").append(max);
            // This is checked after each progress message, so a destroyed activity stops the loop
            // before the next chunk, with no final message or sendCommand.
            if (this.activity.destroyed) {
                break;
            }
            // Example: with 1000 bytes at offset 960, 40 bytes remain, so copyRange takes the last
            // 40. Exactly 80 remaining also goes to copyRange.
            if (max - offset > 80){
                temp = MusicSettingActivity.slice80(musicData, offset);
            } else {
                temp = MusicSettingActivity.copyRange(musicData, max-offset, offset);
            }
            // send music data block and wait for response
            byte[] length = AppConstants.intToBytes(temp.length);

            dataLength = temp.length;
            BlePacket iDrPacket = new BlePacket();
            iDrPacket.type = -2;
            iDrPacket.command = AppConstants.CMD_MUSIC_DATA;
            iDrPacket.mode = 5;
            // The first four header bytes carry the chunk length from intToBytes, and the last
            // four stay zero.
            iDrPacket.header[0] = length[0];
            iDrPacket.header[1] = length[1];
            iDrPacket.header[2] = length[2];
            iDrPacket.header[3] = length[3];
            iDrPacket.header[4] = 0;
            iDrPacket.header[5] = 0;
            iDrPacket.header[6] = 0;
            iDrPacket.header[7] = 0;
            iDrPacket.state = AppConstants.CommandType.DATA;
            iDrPacket.option = AppConstants.ByteOrderFlag.on;
            iDrPacket.payload = temp;

            new StringBuilder().append(temp.length).append(" changdu ").append(AppConstants.bytesToHex(iDrPacket.payload));
            // if failed retry after offset
            BlePacket lol = this.activity.bleManager.awaitReply(this.activity.stopHandle, iDrPacket,1000);
            // A null reply goes to the outer else branch, which follows the same retry and pause
            // path.
            if (lol != null) {
                new StringBuilder().append(AppConstants.bytesToHex(lol.header)).append("传输成功");
                // Only a header value of 1 advances offset; any other value is treated as a
                // failure.
                if (1 == AppConstants.bytesToInt(0, lol.header)) {
                    // For the last chunk, progress is forced to 100 because the loop's own report
                    // stops below it. Then sendCommand(3) and message 1 end the transfer, and
                    // offset reaching max ends the loop.
                    if (offset+dataLength >= musicData.length) {
                        msg = new Message();
                        msg.arg1 = 100;
                        msg.what = 8;
                        activity.handler.sendMessage(msg);
                        offset += dataLength;
                        this.activity.sendCommand(3);
                        this.activity.handler.sendEmptyMessage(1);
                    } else {
                        offset += dataLength;
                        continue;
                    }
                } else {
                    // retryCount is not reset by an accepted chunk, so the 25 tolerated failures
                    // are counted over the whole upload. seekTo decides where the resend restarts.
                    this.retryCount++;
                    if(this.retryCount <= 25) {
                        offset = this.activity.seekTo(offset);
                        continue;
                    }
                    // It is cleared before posting 7 so that only RetryClickListener, which sets
                    // it true, resumes the loop. An interrupted wait leaves it false and aborts.
                    MusicSettingActivity.loopEnabled = false;
                    this.activity.handler.sendEmptyMessage(7);
                    synchronized(this.activity.lock){
                        try {
                            // lock thread activity user response to reconnect or
                            // cancel transmission
                            this.activity.lock.wait();
                        }catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // On retry, the upload resumes from seekTo(offset) with a fresh budget of
                        // 25 failures. Otherwise the device gets sendCommand(3), the handler gets
                        // 0, and the loop ends.
                        if(MusicSettingActivity.loopEnabled) {
                            offset = this.activity.seekTo(offset);
                            this.retryCount = 0;
                        } else {
                            this.activity.sendCommand(3);
                            this.activity.handler.sendEmptyMessage(0);
                            this.activity.timeoutDialog.dismiss();
                            break;
                        }
                    }
                }
            } else {
                // Same counting, pause and resume logic as for a rejected reply above.
                this.retryCount++;
                if (this.retryCount <= 25) {
                    offset = this.activity.seekTo(offset);
                    continue;
                } else {
                    MusicSettingActivity.loopEnabled = false;
                    this.activity.handler.sendEmptyMessage(7);
                    synchronized(this.activity.lock){
                        try {
                            // lock thread activity user response to reconnect or
                            // cancel transmission
                            this.activity.lock.wait();
                        }catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (MusicSettingActivity.loopEnabled) {
                            offset = this.activity.seekTo(offset);
                            this.retryCount = 0;
                        } else {
                            this.activity.sendCommand(3);
                            this.activity.handler.sendEmptyMessage(0);
                            this.activity.timeoutDialog.dismiss();
                            break;
                        }
                    }
                }
            }
        }
    }
}
