package com.bralatix.JavaBean.recordroute;

/**
 * LocationEntity: one item of the server JSON (field names as in the JSON).
 */
public class LocationEntity {
    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private double altitude;
    private float speed;
    private String time;

    public LocationEntity(double latitude, double longitude, float radius, float direction, double altitude, float speed, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.altitude = altitude;
        this.speed = speed;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
