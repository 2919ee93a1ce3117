package com.bralatix.JavaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Key/value pairs that HttpUtil.postJsonData packs into the "data" JSON of a request.
 */
public class OkhttpRequest {
    private List<DataBean> dataBeen = new ArrayList<>();

    public OkhttpRequest put(String key, String value) {
        dataBeen.add(new DataBean(key, value));
        return this;
    }

    public List<DataBean> getDataBeen() {
        return dataBeen;
    }

    public static class DataBean {
        private String key;
        private String value;

        public DataBean(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
