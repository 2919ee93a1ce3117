/*
 * Response wrapper that adds a ClubMemberList payload, as data, to the fields inherited from
 * ResponseBean. data stays null until setData is called.
 */
package com.bralatix.JavaBean.Search;

import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.JavaBean.recordroute.ClubMemberList;

/**
 * Name: GetUserListResponse
 */

public class GetUserListResponse extends ResponseBean {
    private ClubMemberList data;

    public ClubMemberList getData() {
        return data;
    }

    public void setData(ClubMemberList data) {
        this.data = data;
    }
}
