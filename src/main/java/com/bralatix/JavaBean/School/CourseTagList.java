package com.bralatix.JavaBean.School;

import java.util.ArrayList;

/**
 * CourseTagList: one item of the server JSON (field names as in the JSON).
 */
public class CourseTagList {
    private ArrayList<CourseTagList.DataBean> data;

    public ArrayList<CourseTagList.DataBean> getData() {
        return data;
    }

    /**
     * DataBean: one item of the server JSON (field names as in the JSON).
     */
    public static class DataBean {
        private String typeName;
        private ArrayList<CourseTagList.DataBean.TagsBean> tags;

        public String getTypeName() {
            return typeName;
        }

        public ArrayList<CourseTagList.DataBean.TagsBean> getTags() {
            return tags;
        }

        /**
         * TagsBean: one item of the server JSON (field names as in the JSON).
         */
        public static class TagsBean {
            private int courseTagId;
            private String tagName;
            private boolean slelect;

            public TagsBean() {
            }

            public TagsBean(int courseTagId, String tagName, boolean slelect) {
                this.courseTagId = courseTagId;
                this.tagName = tagName;
                this.slelect = slelect;
            }

            public int getCourseTagId() {
                return courseTagId;
            }

            public String getTagName() {
                return tagName;
            }

            public boolean isSlelect() {
                return slelect;
            }

            public void setSlelect(boolean slelect) {
                this.slelect = slelect;
            }
        }
    }
}
