package com.bralatix.JavaBean.NewFindPageModule;

/**
 * DiscoveryMessageBean: one item of the server JSON (field names as in the JSON).
 */
public class DiscoveryMessageBean {
    private String content;
    private String createTime;
    private String flag;
    private String name;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
