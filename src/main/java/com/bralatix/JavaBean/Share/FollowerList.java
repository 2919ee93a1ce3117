package com.bralatix.JavaBean.Share;

import java.util.ArrayList;

/**
 * FollowerList: one item of the server JSON (field names as in the JSON).
 */
public class FollowerList {
    private ArrayList<Follower> data;

    public ArrayList<Follower> getData() {
        return data;
    }
}
