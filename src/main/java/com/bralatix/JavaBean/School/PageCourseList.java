package com.bralatix.JavaBean.School;

import java.util.ArrayList;

/**
 * PageCourseList: one item of the server JSON (field names as in the JSON).
 */
public class PageCourseList {
    private PageCourseList.DataBean data = new PageCourseList.DataBean();

    public PageCourseList.DataBean getData() {
        return data;
    }

    /**
     * DataBean: one item of the server JSON (field names as in the JSON).
     */
    public static class DataBean {
        private ArrayList<SchoolClassBean> data = new ArrayList<SchoolClassBean>();

        public ArrayList<SchoolClassBean> getData() {
            return data;
        }
    }
}
