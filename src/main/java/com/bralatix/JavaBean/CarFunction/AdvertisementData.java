package com.bralatix.JavaBean.CarFunction;

/**
 * AdvertisementData: one item of the server JSON (field names as in the JSON).
 */
public class AdvertisementData {
    private String title;
    private String url;
    private String fileUrl;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
