package com.bralatix.JavaBean.Club;

import com.bralatix.JavaBean.RequestBean;

/**
 * ClubDetailRequest: request data, sent as JSON in the "data" parameter.
 */
public class ClubDetailRequest extends RequestBean {
    private String clubId;

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }
}
