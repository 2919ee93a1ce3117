package com.bralatix.JavaBean.Club;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ClubInfo: one item of the server JSON (field names as in the JSON).
 */
public class ClubInfo implements Parcelable {
    private String activityTime;
    private String address;
    private String area;
    private String city;
    private String clubId;
    private String clubName;
    private int clubType;
    private String country;
    private String description;
    private int isMember;
    private String logo;
    private int memberCount;
    private ArrayList<com.bralatix.JavaBean.Task.TaskDetail.UserData> memberList;
    private String province;
    private String qqGroup;
    private String userName;
    private ArrayList<ClubInfo.VicePresident> vicePresidentList;

    public String getActivityTime() {
        return activityTime;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public int getClubType() {
        return clubType;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public String getLogo() {
        return logo;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public ArrayList<com.bralatix.JavaBean.Task.TaskDetail.UserData> getMemberList() {
        return memberList;
    }

    public String getProvince() {
        return province;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public String getUserName() {
        return userName;
    }

    public ArrayList<ClubInfo.VicePresident> getVicePresidentList() {
        return vicePresidentList;
    }

    protected ClubInfo(Parcel in) {
        activityTime = in.readString();
        address = in.readString();
        area = in.readString();
        city = in.readString();
        clubId = in.readString();
        clubName = in.readString();
        clubType = in.readInt();
        country = in.readString();
        description = in.readString();
        isMember = in.readInt();
        logo = in.readString();
        memberCount = in.readInt();
        memberList = in.readArrayList(getClass().getClassLoader());
        province = in.readString();
        qqGroup = in.readString();
        userName = in.readString();
        vicePresidentList = in.readArrayList(getClass().getClassLoader());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public ClubInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityTime);
        dest.writeString(address);
        dest.writeString(area);
        dest.writeString(city);
        dest.writeString(clubId);
        dest.writeString(clubName);
        dest.writeInt(clubType);
        dest.writeString(country);
        dest.writeString(description);
        dest.writeInt(isMember);
        dest.writeString(logo);
        dest.writeInt(memberCount);
        dest.writeList(memberList);
        dest.writeString(province);
        dest.writeString(qqGroup);
        dest.writeString(userName);
        dest.writeList(vicePresidentList);
    }

    public static final Creator<ClubInfo> CREATOR = new Creator<ClubInfo>() {
        @Override
        public ClubInfo createFromParcel(Parcel in) {
            return new ClubInfo(in);
        }

        @Override
        public ClubInfo[] newArray(int size) {
            return new ClubInfo[size];
        }
    };

    /**
     * VicePresident: one item of the server JSON (field names as in the JSON).
     */
    public static class VicePresident implements Serializable {
        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}
