/*
 * Wraps a list of ClubMember records under data.
 */
package com.bralatix.JavaBean.Club;

import java.util.ArrayList;

public class MemberList {
    private ArrayList<ClubMember> data;

    public ArrayList<ClubMember> getData() {
        return data;
    }

    public void setData(ArrayList<ClubMember> data) {
        this.data = data;
    }
}
