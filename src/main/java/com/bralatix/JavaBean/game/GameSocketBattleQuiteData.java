/*
 * Holds a socket message type, the message text and a list of participant entries with avatar,
 * name, contribution, user id, connection type and fd. The list starts empty.
 */
package com.bralatix.JavaBean.game;

import java.util.ArrayList;

public class GameSocketBattleQuiteData {

    /** 接收信息类型 */
    public int infoType;

    public String message;

    public ArrayList<BattleQuiteData> data = new ArrayList<>();

    public static class BattleQuiteData {

        public String avatar;
        public String userName;
        public int contribution;
        public int userId;
        /** 连接类型 */
        public int connectionType;
        public int fd;

    }


}
