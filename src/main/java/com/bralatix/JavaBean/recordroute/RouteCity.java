package com.bralatix.JavaBean.recordroute;

/**
 * RouteCity: one item of the server JSON (field names as in the JSON).
 */
public class RouteCity {
    private String city;
    private String code;

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }
}
