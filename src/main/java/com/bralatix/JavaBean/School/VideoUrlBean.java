package com.bralatix.JavaBean.School;

/**
 * VideoUrlBean: one item of the server JSON (field names as in the JSON).
 */
public class VideoUrlBean {
    private String fileUrl;
    private String videoImage;

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }
}
