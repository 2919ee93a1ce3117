package com.bralatix.JavaBean.NewFindPageModule;

import java.util.List;

/**
 * DiscoveryQaListBean: one item of the server JSON (field names as in the JSON).
 */
public class DiscoveryQaListBean {
    private DiscoveryQaListBean.DataBean data;

    public DiscoveryQaListBean.DataBean getData() {
        return data;
    }

    /**
     * DataBean: one item of the server JSON (field names as in the JSON).
     */
    public static class DataBean {
        private String name;
        private List<DiscoveryMessageBean> dataList;

        public String getName() {
            return name;
        }

        public List<DiscoveryMessageBean> getDataList() {
            return dataList;
        }
    }
}
