/*
 * Parcelable value object for a chosen place, passed between activities inside an Intent. Its
 * fields are package-private so PlaceDataCreator can fill them directly when rebuilding an
 * instance from a parcel.
 */
package com.bralatix.club.selectplace;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 城市地址 , 包括国家 , 省份及直辖市代码 , 省份及直辖市 , 城市代码 , 城市 , 地区 , 邮政编码 ; 使用Parcelable序列化 , 便于Intent传递简单数据
 */
public class PlaceData implements
        android.os.Parcelable {

    String country;
    String cityCode;
    String postcode;
    String province;
    String city;
    String district;
    String provinceCode;
    String address;

    public PlaceData() {
        super();
    }

    public final String getProvince() {
        return province;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final String getCityCode() {
        return cityCode;
    }

    public final void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getDistrict() {
        return district;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is country, province, city, address, provinceCode, cityCode, district,
        // postcode, which differs from the field declaration order. createFromParcel must read in
        // exactly this order or values land in the wrong fields.
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(provinceCode);
        dest.writeString(cityCode);
        dest.writeString(district);
        dest.writeString(postcode);

    }

    /**
     * Android looks up a static field named CREATOR to unparcel this type.
     */
    public static final Parcelable.Creator<PlaceData> CREATOR = new PlaceDataCreator();
}
