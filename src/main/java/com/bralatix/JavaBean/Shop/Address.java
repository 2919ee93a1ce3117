package com.bralatix.JavaBean.Shop;

import java.io.Serializable;

/**
 * Address: one item of the server JSON (field names as in the JSON).
 */
public class Address implements Serializable {
    private String address;
    private String area;
    private String areaName;
    private String city;
    private String cityName;
    private int isDefault;
    private String phone;
    private String province;
    private String provinceName;
    private String recipient;
    private String userExpressAddressId;
    private boolean setting;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getUserExpressAddressId() {
        return userExpressAddressId;
    }

    public void setUserExpressAddressId(String userExpressAddressId) {
        this.userExpressAddressId = userExpressAddressId;
    }

    public boolean isSetting() {
        return setting;
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
    }
}
