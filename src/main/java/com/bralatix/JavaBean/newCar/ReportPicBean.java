package com.bralatix.JavaBean.newCar;

/**
 * ReportPicBean: one item of the server JSON (field names as in the JSON).
 */
public class ReportPicBean {
    private int routePictureId;
    private String url;

    public int getRoutePictureId() {
        return routePictureId;
    }

    public String getUrl() {
        return url;
    }
}
