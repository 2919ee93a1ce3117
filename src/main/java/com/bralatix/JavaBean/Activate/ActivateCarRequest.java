/*
 * Holds the values sent to activate a car: its SN code, the address and coordinates where
 * activation happens, and the activating user's phone and password. As a subclass of RequestBean
 * it is marked as a network request input, and callers fill it through the setters before it is
 * sent.
 */
package com.bralatix.JavaBean.Activate;

import com.bralatix.JavaBean.RequestBean;

/**
 * 汽车激活请求实体
 */
public class ActivateCarRequest extends RequestBean {
    private String sn;//SN码
    private String activeAddress;//激活时地址
    /**
     * Unset coordinates stay at 0.0, which is also a real location, so set longitude and latitude
     * together.
     */
    private double activeLongitude;//激活时地址经度，东经为正数，西经为负数
    private double activeLatitude;//激活时地址纬度，北纬为正数，南纬为负数
    private String phone;//激活人手机号码
    private String password;//密码
    /**
     * Preset so callers need not set the source; setRegisterFrom replaces the default.
     */
    private String registerFrom="2";//Android

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }

    public void setActiveAddress(String activeAddress) {
        this.activeAddress = activeAddress;
    }

    public String getActiveAddress() {
        return activeAddress;
    }

    public void setActiveLongitude(double activeLongitude) {
        this.activeLongitude = activeLongitude;
    }

    public double getActiveLongitude() {
        return activeLongitude;
    }

    public void setActiveLatitude(double activeLatitude) {
        this.activeLatitude = activeLatitude;
    }

    public double getActiveLatitude() {
        return activeLatitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setRegisterFrom(String registerFrom) {
        this.registerFrom = registerFrom;
    }

    public String getRegisterFrom() {
        return registerFrom;
    }
}
