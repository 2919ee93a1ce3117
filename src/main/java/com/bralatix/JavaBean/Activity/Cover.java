package com.bralatix.JavaBean.Activity;

/**
 * Cover: one item of the server JSON (field names as in the JSON).
 */
public class Cover {
    private String thumburl;
    private String url;

    public String getThumburl() {
        return thumburl;
    }

    public String getUrl() {
        return url;
    }
}
