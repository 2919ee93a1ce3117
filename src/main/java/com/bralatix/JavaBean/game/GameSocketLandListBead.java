/*
 * Holds a socket message type, the text and a list of lands that starts empty. Each land has float
 * coordinates, owner id and name, land id and an expiry time string.
 */
package com.bralatix.JavaBean.game;

import java.util.ArrayList;

/**
 * 领地列表
 */
public class GameSocketLandListBead {

    /** 接收信息类型 */
    public int infoType;

    public String message;

    public ArrayList<LandList> data = new ArrayList<>();

    public static class LandList {

        public float latitude;
        public float longitude;
        public int userId;
        public String userName;
        public int userLandId;
        public String expiredTime;

    }

}
