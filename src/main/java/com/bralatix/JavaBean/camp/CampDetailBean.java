package com.bralatix.JavaBean.camp;

/**
 * CampDetailBean: one item of the server JSON (field names as in the JSON).
 */
public class CampDetailBean {
    private String address;
    private String area;
    private int campId;
    private String campImage;
    private String campName;
    private String city;
    private String country;
    private String province;
    private String description;
    private int memberCount;
    private String privilege;
    private MemberListBean memberList;
    private int quantity;
    private int ranking;
    private int userId;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public int getCampId() {
        return campId;
    }

    public String getCampImage() {
        return campImage;
    }

    public String getCampName() {
        return campName;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRanking() {
        return ranking;
    }

    public int getUserId() {
        return userId;
    }

    public String getDescription() {
        return description;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getPrivilege() {
        return privilege;
    }

    public MemberListBean getMemberList() {
        return memberList;
    }

    public static class MemberListBean {
        private java.util.List<CampMemberBean> data;

        public java.util.List<CampMemberBean> getData() {
            return data;
        }
    }
}
