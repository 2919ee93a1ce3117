/*
 * Response body for a club's detail, wrapping one ClubDetail in data.
 */
package com.bralatix.JavaBean.Club;

import com.bralatix.JavaBean.ResponseBean;

public class ClubDetailResponse extends ResponseBean {

    private ClubDetail data;

    public ClubDetail getData() {
        return data;
    }

    public void setData(ClubDetail data) {
        this.data = data;
    }
}
