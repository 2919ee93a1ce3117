package com.bralatix.JavaBean.CarFunction;

/**
 * GPSData: one item of the server JSON (field names as in the JSON).
 */
public class GPSData {
    private double accuracy;
    private double altitude;
    private double direction;
    private double latitude;
    private String latitudeDir;
    private double longitude;
    private String longitudeDir;
    private String positionTime;
    private int satelliteNum;
    private double speed;

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLatitudeDir(String latitudeDir) {
        this.latitudeDir = latitudeDir;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLongitudeDir(String longitudeDir) {
        this.longitudeDir = longitudeDir;
    }

    public void setPositionTime(String positionTime) {
        this.positionTime = positionTime;
    }

    public void setSatelliteNum(int satelliteNum) {
        this.satelliteNum = satelliteNum;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }
}
