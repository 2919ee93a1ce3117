package com.bralatix.JavaBean.recordroute;

import com.bralatix.JavaBean.RequestBean;

/**
 * ChangeStateRequest: request data, sent as JSON in the "data" parameter.
 */
public class ChangeStateRequest extends RequestBean {
    private int publicStatus;
    private String routeId;

    public void setPublicStatus(int publicStatus) {
        this.publicStatus = publicStatus;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
