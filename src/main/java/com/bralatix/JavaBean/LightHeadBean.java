package com.bralatix.JavaBean;

/**
 * 功能描述：灯效标记
 */

public class LightHeadBean {

    public int packgeId;    // 灯效Id

    public byte columns;   // 数据体：列数
    public byte rows;     // 数据体：行数
    public byte totalSteps;  //一个灯效方案包含的总步数(帧数)
    public byte speedAbout;  //灯效的播放速度
    public byte channelNumbers;  //灯效通道数
    public byte stepInterval;  //两帧之间的切换间隔时间
    /**
     * Signed byte fields hold values from -128 to 127.
     */
    public int reversed;

}
