package com.bralatix.JavaBean.CarFunction;

import com.bralatix.JavaBean.RequestBean;

/**
 * AdvertisementListRequest: request data, sent as JSON in the "data" parameter.
 */
public class AdvertisementListRequest extends RequestBean {
    private String flag;

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
