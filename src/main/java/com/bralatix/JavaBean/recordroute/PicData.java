package com.bralatix.JavaBean.recordroute;

/**
 * PicData: one item of the server JSON (field names as in the JSON).
 */
public class PicData {
    private String thumbImage;
    private String url;
    private int height;
    private String routePictureId;
    private int width;

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getRoutePictureId() {
        return routePictureId;
    }

    public void setRoutePictureId(String routePictureId) {
        this.routePictureId = routePictureId;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
