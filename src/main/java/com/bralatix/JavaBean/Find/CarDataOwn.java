package com.bralatix.JavaBean.Find;

/**
 * CarDataOwn: one item of the server JSON (field names as in the JSON).
 */
public class CarDataOwn {
    private String carType;
    private String carTypeName;

    public String getCarType() {
        return carType;
    }

    public String getCarTypeName() {
        return carTypeName;
    }
}
