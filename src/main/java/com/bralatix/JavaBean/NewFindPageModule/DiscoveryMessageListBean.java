package com.bralatix.JavaBean.NewFindPageModule;

import java.util.List;

/**
 * DiscoveryMessageListBean: one item of the server JSON (field names as in the JSON).
 */
public class DiscoveryMessageListBean {
    private List<DiscoveryMessageBean> data;

    public List<DiscoveryMessageBean> getData() {
        return data;
    }
}
