package com.bralatix.JavaBean.recordroute;

import com.bralatix.JavaBean.RequestBean;

/**
 * GetMyRouteListRequest: request data, sent as JSON in the "data" parameter.
 */
public class GetMyRouteListRequest extends RequestBean {
    private int pageSize;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
