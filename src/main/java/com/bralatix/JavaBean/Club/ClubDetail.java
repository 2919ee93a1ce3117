package com.bralatix.JavaBean.Club;

import java.util.ArrayList;

/**
 * ClubDetail: one item of the server JSON (field names as in the JSON).
 */
public class ClubDetail {
    private String area;
    private String city;
    private String clubName;
    private String country;
    private String description;
    private int isCreator;
    private int isDisturb;
    private int isManager;
    private int isMember;
    private String logo;
    private int memberCount;
    private ClubDetail.MemberList memberList;
    private String province;

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getClubName() {
        return clubName;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public int getIsCreator() {
        return isCreator;
    }

    public int getIsDisturb() {
        return isDisturb;
    }

    public int getIsManager() {
        return isManager;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getLogo() {
        return logo;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public ClubDetail.MemberList getMemberList() {
        return memberList;
    }

    public String getProvince() {
        return province;
    }

    /**
     * MemberList: one item of the server JSON (field names as in the JSON).
     */
    public static class MemberList {
        private ArrayList<ClubMember> data;

        public ArrayList<ClubMember> getData() {
            return data;
        }
    }
}
