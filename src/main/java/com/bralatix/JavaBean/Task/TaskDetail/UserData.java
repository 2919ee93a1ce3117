package com.bralatix.JavaBean.Task.TaskDetail;

import java.io.Serializable;

/**
 * UserData: one item of the server JSON (field names as in the JSON).
 */
public class UserData implements Serializable {
    private String area;
    private String avatar;
    private String carName;
    private String city;
    private String country;
    private String createTime;
    private String name;
    private String phone;
    private String province;
    private String toUserId;
    private String userId;
    private String userName;
    private int userType;

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCarName() {
        return carName;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
