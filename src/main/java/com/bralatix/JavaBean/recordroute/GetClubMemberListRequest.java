package com.bralatix.JavaBean.recordroute;

import com.bralatix.JavaBean.RequestBean;

/**
 * GetClubMemberListRequest: request data, sent as JSON in the "data" parameter.
 */
public class GetClubMemberListRequest extends RequestBean {
    private String clubId;

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }
}
