/*
 * Carries one notice entry, a message count and the sending user's details, in public fields; the
 * four-argument constructor does not set fromUserType, so it stays at its default 0.
 */
package com.bralatix.JavaBean.game;

/**
 * 游戏通知数据
 */

public class NoteData {
    public int messageCount; // 消息数量
    public String fromUserName;//对方用户昵称
    public String fromAvatar;//对方用户头像
    public String fromUserId;//对方用户id
    public int fromUserType; // 1在线用户 , 0离线用户

    public NoteData() {
    }

    public NoteData(int messageCount, String fromUserName, String fromAvatar, String fromUserId) {
        this.messageCount = messageCount;
        this.fromUserName = fromUserName;
        this.fromAvatar = fromAvatar;
        this.fromUserId = fromUserId;

    }
}
