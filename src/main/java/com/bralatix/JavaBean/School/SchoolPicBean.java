package com.bralatix.JavaBean.School;

/**
 * Uploaded course cover: its picture url and thumbnail url, from the upload reply or set from an existing course.
 */
public class SchoolPicBean {
    private SchoolPicBean.DataBean data;

    public SchoolPicBean(String url, String thumburl) {
        this.data = new DataBean();
        this.data.url = url;
        this.data.thumburl = thumburl;
    }

    public SchoolPicBean.DataBean getData() {
        return data;
    }

    /**
     * DataBean: one item of the server JSON (field names as in the JSON).
     */
    public static class DataBean {
        private String url;
        private String thumburl;

        public String getUrl() {
            return url;
        }

        public String getThumburl() {
            return thumburl;
        }
    }
}
