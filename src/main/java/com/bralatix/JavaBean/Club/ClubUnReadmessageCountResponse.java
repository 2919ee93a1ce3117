/*
 * Response body listing unread message counts, with one ClubUnReadMessageCount per entry in data.
 */
package com.bralatix.JavaBean.Club;

import com.bralatix.JavaBean.ResponseBean;

import java.util.ArrayList;

/**
 * 功能描述：俱乐部子俱乐部未读消息响应实体
 */

public class ClubUnReadmessageCountResponse extends ResponseBean {
    private ArrayList<ClubUnReadMessageCount> data;

    public ArrayList<ClubUnReadMessageCount> getData() {
        return data;
    }

    public void setData(ArrayList<ClubUnReadMessageCount> data) {
        this.data = data;
    }
}
