package com.bralatix.JavaBean.recordroute;

import com.bralatix.JavaBean.RequestBean;

/**
 * DeleteRouteRequest: request data, sent as JSON in the "data" parameter.
 */
public class DeleteRouteRequest extends RequestBean {
    private String routeId;

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
