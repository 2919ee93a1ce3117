/*
 * Holds a socket message type, the text and a list of awards, each with material id, quantity and
 * boss position; the list starts empty.
 */
package com.bralatix.JavaBean.game;

import java.util.ArrayList;

public class GameSocketBossAwardData {

    /** 接收信息类型 */
    public int infoType;

    public String message;

    public ArrayList<AwardData> data = new ArrayList<>();

    public static class AwardData {

        public int materialId;

        public int quantity;

        public int monsterPositionId;

    }


}
