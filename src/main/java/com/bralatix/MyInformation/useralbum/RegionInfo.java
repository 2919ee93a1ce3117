/*
 * Holds one region record: province, city, area, area code, latitude, and count, status, type and
 * note values. Apart from the two constructors it has only getters and setters.
 */
package com.bralatix.MyInformation.useralbum;

/**
 * 地区信息实体类
 */
public final class RegionInfo {
    /**
     * Text fields start as empty strings, so a record from the empty constructor returns no null
     * text.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    private String areaCode = "";
    private int status = 0;
    private int type = 0;
    private String note = "";
    /**
     * count and latitude have no initializer, so they start at 0 and 0.0.
     */
    private int count;
    private double latitude;

    /**
     * 空构造方法
     */
    public RegionInfo() {
    }

    /**
     * 构造方法
     */
    public RegionInfo(String province, String city, String area, String areaCode, double latitude, int count, int
            status, int type, String note) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.areaCode = areaCode;
        this.latitude = latitude;
        this.count = count;
        this.status = status;
        this.type = type;
        this.note = note;
    }

    /**
     * 获取纬度
     */
    public final Double getLatitude() {
        return latitude;
    }

    /**
     * 设置纬度
     */
    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * 返回地区类型
     */
    public final int getType() {
        return type;
    }

    /**
     * 设置地区类型
     */
    public final void setType(int type) {
        this.type = type;
    }

    /**
     * 返回区域代码
     */
    public final String getAreaCode() {
        return areaCode;
    }

    /**
     * 设置区域代码
     */
    public final void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * 获取省份
     */
    public final String getProvince() {
        return province;
    }

    /**
     * 设置省份
     */
    public final void setProvince(String province) {
        this.province = province;
    }

    /**
     * 获取城市
     */
    public final String getCity() {
        return city;
    }

    /**
     * 设置城市
     */
    public final void setCity(String city) {
        this.city = city;
    }

    /**
     * 获取区域
     */
    public final String getArea() {
        return area;
    }

    /**
     * 设置区域
     */
    public final void setArea(String area) {
        this.area = area;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
