package com.bralatix.JavaBean.recordroute;

import com.bralatix.JavaBean.ResponseBean;

/**
 * RouteIdResponse: server reply, code and message plus its data.
 */
public class RouteIdResponse extends ResponseBean {
    private String data;

    public String getData() {
        return data;
    }
}
