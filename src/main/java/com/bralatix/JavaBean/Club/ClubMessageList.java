/*
 * Wraps a list of ClubMessage records under data, used as the payload of ClubNewMessageResponse.
 */
package com.bralatix.JavaBean.Club;

import com.bralatix.ble.dao.ClubMessage;

import java.util.ArrayList;

public class ClubMessageList {
    private ArrayList<ClubMessage> data;

    public ArrayList<ClubMessage> getData() {
        return data;
    }

    public void setData(ArrayList<ClubMessage> data) {
        this.data = data;
    }
}
