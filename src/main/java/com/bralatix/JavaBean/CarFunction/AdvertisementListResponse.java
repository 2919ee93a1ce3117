/*
 * Response body for the in-car advertisement list, carrying the ResponseBean fields plus a list of
 * AdvertisementData in data.
 */
package com.bralatix.JavaBean.CarFunction;

import com.bralatix.JavaBean.ResponseBean;

import java.util.ArrayList;

/**
 * 车载广告回调实体
 */
public class AdvertisementListResponse extends ResponseBean {
    private ArrayList<AdvertisementData> data;

    public ArrayList<AdvertisementData> getData() {
        return data;
    }

    public void setData(ArrayList<AdvertisementData> data) {
        this.data = data;
    }
}
