package com.bralatix.JavaBean;

/**
 * SnRequest: request data, sent as JSON in the "data" parameter.
 */
public class SnRequest extends RequestBean {
    private String sn;

    public void setSn(String sn) {
        this.sn = sn;
    }
}
