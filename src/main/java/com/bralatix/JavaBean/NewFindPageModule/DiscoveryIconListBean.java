package com.bralatix.JavaBean.NewFindPageModule;

import java.util.List;

/**
 * DiscoveryIconListBean: one item of the server JSON (field names as in the JSON).
 */
public class DiscoveryIconListBean {
    private List<DiscoveryIconListBean.DataBean> data;

    public List<DiscoveryIconListBean.DataBean> getData() {
        return data;
    }

    /**
     * DataBean: one item of the server JSON (field names as in the JSON).
     */
    public static class DataBean {
        private String flag;
        private String icon1;
        private String icon2;
        private String name;
        private String nameColor1;
        private String nameColor2;

        public String getFlag() {
            return flag;
        }

        public String getIcon1() {
            return icon1;
        }

        public String getIcon2() {
            return icon2;
        }

        public String getName() {
            return name;
        }

        public String getNameColor1() {
            return nameColor1;
        }

        public String getNameColor2() {
            return nameColor2;
        }
    }
}
