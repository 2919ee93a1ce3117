/*
 * Builds and parses a robot action file made of a 70-byte header, a run of 18-byte ActionData
 * frames, a checksum word and a length word. getBytes writes the header fields and frames, sums
 * those bytes as unsigned values, then appends that sum and the byte count plus 8.
 * setActionFileFromBytes reads the header back at fixed offsets and cuts the bytes after offset 70
 * into frames. name and status are not written to the byte form.
 */
package com.bralatix.JavaBean.Robot;

import com.bralatix.util.AppConstants;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * 机器人动作文件
 *<pre>
 * format 动作组格式
 * music 音乐路径，50字节
 * duration 持续时长
 * servoNum 总舵机个数，2字节，低位在前
 * frameNum 总帧数，key frame 数量
 * setvoIds 每个舵机的编号
 * actionData 每帧18字节的单帧数据
 * checkSum 校验和，之前所有字节的算术和
 * 长度，之前所有字节的个数加8
 * </pre>
 */
public class ActionFile {

    private int format = 0x80000000; // 动作组格式
    private String music; // 50字节(string) music 音乐路径
    private int duration; // duration 持续时长
    private short servoNum = 6; // 2字节(short) servoNum 总舵机个数
    private int frameNum; // frameNum 总帧数，key frame 数量
    /**
     * Written verbatim, so the header comes to 4+50+4+2+4+6 = 70 bytes only while this holds six
     * ids, as the parser's fixed offsets assume.
     */
    private byte[] setvoIds = { 0, 1, 2, 3, 4, 5 }; // setvoIds 每个舵机的编号

    private ArrayList<ActionData> actionDataList; // 单帧数据列表
    private String name;
    /**
     * Compared against the LOCAL and ROBOT constants below.
     */
    private int status;//1是在机器人上，0是在本地文件
    
    public static final int LOCAL = 0;
    public static final int ROBOT = 1;
    public static final int ALL = 2;
    
    /**
     * 获取文件
     */
    public byte[] getBytes() {
        byte[] data = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            bos.write(AppConstants.intToBytes(format));
            // The music field is always 50 zero-filled bytes, and longer paths are cut at 50.
            // Characters outside US-ASCII are encoded as '?' by the charset.
            byte[] musicData = new byte[50];
            if (music != null) {
                music += "\0"; //添加一个字符串结束符
                byte[] temp = music.getBytes(Charset.forName("US-ASCII"));
                for (int i = 0; i < temp.length; i++) {
                    if (i >= musicData.length) break;
                    musicData[i] = temp[i];
                }
            }
            bos.write(musicData);
            bos.write(AppConstants.intToBytes(duration));
            // Low byte first, so the default of 6 gives 0x06, 0x00.
            byte[] servoNumData = new byte[2];
            servoNumData[1] = (byte) (servoNum >> 8);
            servoNumData[0] = (byte) servoNum;
            bos.write(servoNumData);
            bos.write(AppConstants.intToBytes(frameNum));
            bos.write(setvoIds);

            if (actionDataList != null) {
                for (ActionData actionData : actionDataList) {
                    bos.write(actionData.getBytes());
                }
            }
            // The checksum covers every byte before it. The & 0xff keeps each byte unsigned, so
            // bytes 0x80 and 0xFF add 128 + 255 = 383 rather than negative values.
            byte[] writeData = bos.toByteArray();
            int checkSum = 0;
            for (int i = 0; i < writeData.length; i++) {
                checkSum += writeData[i] & 0xff;
            }
            bos.write(AppConstants.intToBytes(checkSum));
            // The length counts the whole file, including these two trailing words. With no frames
            // it is 70 + 8 = 78.
            bos.write(AppConstants.intToBytes(writeData.length + 8));

            data = bos.toByteArray();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    public void setActionFileFromBytes(byte[] data) {
        // data must hold at least 70 bytes, or the arraycopy below throws.
        format = AppConstants.bytesToInt(0, data);
        byte[] musicData = new byte[50];
        // Reads music at offset 4, where getBytes writes it; the trailing NUL bytes
        // are kept in the string.
        System.arraycopy(data, 4, musicData, 0, musicData.length);
        music = new String(musicData, Charset.forName("US-ASCII"));
        duration = AppConstants.bytesToInt(54, data);
        servoNum = AppConstants.readShort(58, data);
        frameNum = AppConstants.readShort(60, data);

        // Integer division drops the 8 trailing checksum and length bytes. For example, two frames
        // give 70 + 36 + 8 = 114 bytes, and (114 - 70) / 18 = 2.
        int actionDataNum = (data.length - 70) / 18;

        actionDataList = new ArrayList<>();
        for (int i = 0; i < actionDataNum; i++) {
            ActionData actionData = new ActionData();
            byte[] actionDataBytes = new byte[18];
            System.arraycopy(data, i * 18 + 70, actionDataBytes, 0, actionDataBytes.length);
            actionData.setActionDataFromBytes(actionDataBytes);
            actionDataList.add(actionData);
        }
    }

    /**
     * Leaves duration unchanged when data has fewer than four bytes. Otherwise it reads duration
     * from offset 54, where the full layout keeps it, or from offset 4, depending on the bit test
     * on data[3].
     */
    public void setDurationFromBytes(byte[] data) {

        if (data.length >= 4) {
            if ((data[3] & 0x10000000) == 0x10000000) {
                duration = AppConstants.bytesToInt(54, data);
            } else {
                duration = AppConstants.bytesToInt(4, data);
            }
        }

    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public short getServoNum() {
        return servoNum;
    }

    public void setServoNum(short servoNum) {
        this.servoNum = servoNum;
    }

    public int getFrameNum() {
        return frameNum;
    }

    public void setFrameNum(int frameNum) {
        this.frameNum = frameNum;
    }

    public byte[] getSetvoIds() {
        return setvoIds;
    }

    /**
     * The length of this array changes the header size that the parser's fixed offsets depend on.
     */
    public void setSetvoIds(byte[] setvoIds) {
        this.setvoIds = setvoIds;
    }

    public ArrayList<ActionData> getActionDataList() {
        return actionDataList;
    }

    public void setActionDataList(ArrayList<ActionData> actionDataList) {
        this.actionDataList = actionDataList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
