package com.bralatix.JavaBean.School;

/**
 * SchoolCourseDetailBean: one item of the server JSON (field names as in the JSON).
 */
public class SchoolCourseDetailBean {
    private SchoolClassBean data;

    public SchoolClassBean getData() {
        return data;
    }
}
