package com.bralatix.JavaBean.Car;

/**
 * CarType: one item of the server JSON (field names as in the JSON).
 */
public class CarType {
    private String carName;

    public String getCarName() {
        return carName;
    }
}
