package com.bralatix.JavaBean.recordroute;

import com.bralatix.JavaBean.RequestBean;

/**
 * GetRouteInfoRequest: request data, sent as JSON in the "data" parameter.
 */
public class GetRouteInfoRequest extends RequestBean {
    private String routeId;

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
