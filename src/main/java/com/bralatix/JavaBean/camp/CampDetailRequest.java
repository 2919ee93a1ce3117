/*
 * Request body that adds a camp id string to RequestBean's fields. The id stays null until
 * setCampId is called.
 */
package com.bralatix.JavaBean.camp;

import com.bralatix.JavaBean.RequestBean;

/**
 * Name: CampDetailRequest
 */

public class CampDetailRequest extends RequestBean {
    private String campId;

    public String getCampId() {
        return campId;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }
}
