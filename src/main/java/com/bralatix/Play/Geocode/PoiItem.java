/*
 * Mutable holder for one place result: name, address, coordinates, city, district, uid and detail,
 * each set and read through plain accessors with no checks. The result adapter shows name and
 * address, and a click on a result reads the coordinates to move the map camera.
 */
package com.bralatix.Play.Geocode;

public final class PoiItem {
    private String name;
    private String address;
    /**
     * Latitude and longitude are boxed, so an unset value is null. Items shown in the result list
     * need both coordinates set, because a click unboxes them into a LatLng.
     */
    private Double latitude;
    private Double longitude;
    private String city;
    private String district;
    private String uid;
    private String detail;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final Double getLatitude() {
        return latitude;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final Double getLongitude() {
        return longitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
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

    public final String getUid() {
        return uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final String getDetail() {
        return detail;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

}
