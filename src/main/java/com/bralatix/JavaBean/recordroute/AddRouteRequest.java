package com.bralatix.JavaBean.recordroute;

import com.bralatix.JavaBean.RequestBean;

/**
 * AddRouteRequest: request data, sent as JSON in the "data" parameter.
 */
public class AddRouteRequest extends RequestBean {
    private String recordTime;
    private String address;
    private String averageSpeed;
    private String city;
    private String country;
    private String province;
    private Double rideTime;
    private String routeGps;
    private Double routeLength;

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRideTime(Double rideTime) {
        this.rideTime = rideTime;
    }

    public void setRouteGps(String routeGps) {
        this.routeGps = routeGps;
    }

    public void setRouteLength(Double routeLength) {
        this.routeLength = routeLength;
    }
}
