/*
 * Response body for a shared article's title, with the code and message plus a Data payload
 * holding theme, topic name and isShow.
 */
package com.bralatix.JavaBean;

/**
 * 功能描述：获取分享文章标题名
 */

public class ShareArticleNameBean {

    public String code;
    public String message;
    public Data data;

    @Override
    public String toString() {
        return "ShareArticleNameBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each Data instance is tied to an enclosing ShareArticleNameBean;
     * isShow is kept as a String.
     */
    public class Data {

        public String theme;
        public String topicName;
        public String isShow;

        @Override
        public String toString() {
            return "Data{" +
                    "theme='" + theme + '\'' +
                    ", topicName='" + topicName + '\'' +
                    ", isShow='" + isShow + '\'' +
                    '}';
        }
    }

}
