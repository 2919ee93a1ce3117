/*
 * Pairs a list of club members with a total count; totalCount has a getter but no setter, and the
 * list is null until setData is called.
 */
package com.bralatix.JavaBean.recordroute;

import com.bralatix.JavaBean.Club.ClubMember;

import java.util.ArrayList;

/**
 * 存储车队成员列表
**/
public class ClubMemberList {
    private ArrayList<ClubMember> data;

    public ArrayList<ClubMember> getData() {
        return data;
    }

    public void setData(ArrayList<ClubMember> data) {
        this.data = data;
    }

    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
