package com.bralatix.JavaBean.camp;

/**
 * CampDetailListBean: one item of the server JSON (field names as in the JSON).
 */
public class CampDetailListBean {
    private CampDetailBean data;

    public CampDetailBean getData() {
        return data;
    }
}
