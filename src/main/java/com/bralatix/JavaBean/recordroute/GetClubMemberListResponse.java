/*
 * Extends the shared response type with one payload, a club member list that stays null until set.
 */
package com.bralatix.JavaBean.recordroute;

import com.bralatix.JavaBean.ResponseBean;

/**
 * 获取车队成员响应实体
**/
public class GetClubMemberListResponse extends ResponseBean {
    private ClubMemberList data;

    public ClubMemberList getData() {
        return data;
    }

    public void setData(ClubMemberList data) {
        this.data = data;
    }
}
