package com.bralatix.JavaBean.NewFindPageModule;

import java.util.List;

/**
 * DiscoveryMessageHistoryListBean: one item of the server JSON (field names as in the JSON).
 */
public class DiscoveryMessageHistoryListBean {
    private DiscoveryMessageHistoryListBean.DataBean data;

    public DiscoveryMessageHistoryListBean.DataBean getData() {
        return data;
    }

    /**
     * DataBean: one item of the server JSON (field names as in the JSON).
     */
    public static class DataBean {
        private List<DiscoveryMessageBean> data;

        public List<DiscoveryMessageBean> getData() {
            return data;
        }
    }
}
