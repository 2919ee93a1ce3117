/*
 * Holds one route's GPS text, speed, ride time, length, map image and place names, each behind a
 * plain getter and setter that store and return the value unchanged.
 */
package com.bralatix.JavaBean.recordroute;

public class RouteData {
    private String routeGps;
    /**
     * Stored as text, while the ride time and length beside it are numbers.
     */
    private String averageSpeed;
    /**
     * Boxed Double rather than double, so it can be null; assigning a null from getRideTime to a
     * double variable throws NullPointerException on unboxing. The same holds for routeLength.
     */
    private Double rideTime;
    private Double routeLength;
    private String mapImage;
    private String country;
    private String province;
    private String city;

    public String getRouteGps() {
        return routeGps;
    }

    public void setRouteGps(String routeGps) {
        this.routeGps = routeGps;
    }

    public String getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public Double getRideTime() {
        return rideTime;
    }

    public void setRideTime(Double rideTime) {
        this.rideTime = rideTime;
    }

    public Double getRouteLength() {
        return routeLength;
    }

    public void setRouteLength(Double routeLength) {
        this.routeLength = routeLength;
    }

    public String getMapImage() {
        return mapImage;
    }

    public void setMapImage(String mapImage) {
        this.mapImage = mapImage;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
