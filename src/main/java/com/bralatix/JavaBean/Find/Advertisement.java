package com.bralatix.JavaBean.Find;

/**
 * Advertisement: one item of the server JSON (field names as in the JSON).
 */
public class Advertisement {
    private String fileUrl;
    private String title;
    private String url;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
