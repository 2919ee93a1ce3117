package com.bralatix.JavaBean.Task.AddTask;

import com.bralatix.JavaBean.RequestBean;

/**
 * AddTaskRequest: request data, sent as JSON in the "data" parameter.
 */
public class AddTaskRequest extends RequestBean {
    private String address;
    private String area;
    private String city;
    private String country;
    private String description;
    private double latitude;
    private double longitude;
    private String province;
    private String taskName;
    private String startTime;
    private String endTime;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
